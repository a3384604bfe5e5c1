/*
 * Single-method callback through which a component reports a ServiceError.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.remote.logic.main.ServiceError;

public interface ErrorCallback {
    void onError(ServiceError error);
}
