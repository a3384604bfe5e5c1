/*
 * Receives true while a remote call is running and false when it ends.
 */
package com.torvatec.remote.vehicleselection.ui;

public interface RemoteCallProgressListener {
    void onProgressChanged(boolean inProgress);
}
