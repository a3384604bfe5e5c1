/*
 * Handles a vehicle load issued by the pending-activation container. Both outcomes first unlock
 * the container's input and stop its confirm spinner. Success then opens the activation dialog for
 * the loaded vehicle's VIN. An error is passed to the container's errorCallback, and when no
 * callback is set the error is dropped.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

class PendingVehicleLoadCallback implements ResultCallback<VehicleMBR, ServiceError> {
        final VehicleSelectDetailActivationPendingContainer container;

        PendingVehicleLoadCallback(VehicleSelectDetailActivationPendingContainer container) {
            this.container = container;
        }

        @Override
        public void onSuccess(VehicleMBR vehicle, DataStatus status) {
            container.unlockInput();
            container.confirmProgressSpinner.setProgressAnimationRunning(false);
            container.showActivationDialog(vehicle.getVin());
        }

        @Override
        public void onError(ServiceError error) {
            container.unlockInput();
            container.confirmProgressSpinner.setProgressAnimationRunning(false);
            if (container.errorCallback != null) {
                container.errorCallback.onError(error);
            }
        }
    }
