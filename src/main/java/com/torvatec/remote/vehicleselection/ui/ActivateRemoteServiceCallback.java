/*
 * Handles the reply to the activate request sent by ActivateRemoteServiceClickListener, reaching
 * the pending container and the VIN through that parent listener. Success and error end the same
 * way: the container's progress display is hidden and an activation code is requested for the
 * parent's vin.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class ActivateRemoteServiceCallback implements ResultCallback<Boolean, ServiceError>
    {

        final ActivateRemoteServiceClickListener parent;

        ActivateRemoteServiceCallback(ActivateRemoteServiceClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onSuccess(Boolean unused, DataStatus unused2) {
            parent.container.hideProgress();
            parent.container.requestActivationCode(parent.vin);
        }

        @Override
        public void onError(ServiceError serviceError) {
            L.e("VehicleSelectDetailActivationPendingContainer", "Could not activate RemoteServices: " + serviceError);
            parent.container.hideProgress();
            parent.container.requestActivationCode(parent.vin);
        }
    }
