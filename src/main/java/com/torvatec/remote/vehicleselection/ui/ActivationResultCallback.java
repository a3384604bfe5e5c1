/*
 * Result callback for a container request that returns no value. Success and error both call
 * unlockInput on the container first, so it becomes usable again whatever the outcome. After that,
 * a short "Success" or "Failure" toast is shown, and the error's details are not displayed.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.widget.Toast;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class ActivationResultCallback implements ResultCallback<Void, ServiceError> {
        final VehicleSelectDetailActivationPendingContainer container;

        ActivationResultCallback(VehicleSelectDetailActivationPendingContainer container) {
            this.container = container;
        }

        @Override
        public void onSuccess(Void result, DataStatus status) {
            container.unlockInput();
            Toast.makeText(container.getContext(), "Success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(ServiceError error) {
            container.unlockInput();
            Toast.makeText(container.getContext(), "Failure", Toast.LENGTH_SHORT).show();
        }
    }
