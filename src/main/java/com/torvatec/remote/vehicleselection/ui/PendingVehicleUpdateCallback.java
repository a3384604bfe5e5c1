/*
 * Forwards a freshly requested vehicle to the pending container's activationPendingListener. The
 * listener the detail fragment registers through setActivationPendingListener is a
 * FragmentVehicleUpdater, which stores the vehicle and redraws. A null vehicle and an error both
 * stop here, leaving the view unchanged. Neither path touches input locks or spinners.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

class PendingVehicleUpdateCallback implements ResultCallback<VehicleMBR, ServiceError>
    {
        final VehicleSelectDetailActivationPendingContainer container;

        PendingVehicleUpdateCallback(VehicleSelectDetailActivationPendingContainer container) {
            this.container = container;
        }

        @Override
        public void onSuccess(VehicleMBR mbr, DataStatus status) {

            if (null == mbr) {
                L.d("VehicleSelectDetailActivationPendingContainer", "Requested vehicle was null. Could not update view. This is serious.");
            } else {
                container.activationPendingListener.onVehicleUpdated(mbr);
            }
        }

        @Override
        public void onError(ServiceError error) {
            L.d("VehicleSelectDetailActivationPendingContainer", "Requesting vehicle caused error: %s. Could not update view. This is serious.", error.getMessage());
        }
    }
