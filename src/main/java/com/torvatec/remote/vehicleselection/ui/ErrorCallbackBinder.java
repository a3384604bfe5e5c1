/*
 * Adapts VehicleSelectDetailFragment to ErrorCallback, so the pending container can hand each
 * error to the fragment's error dialog. The constructor is private, so instances come only from
 * create.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.remote.logic.main.ServiceError;

class ErrorCallbackBinder implements ErrorCallback {

    private final VehicleSelectDetailFragment fragment;

    private ErrorCallbackBinder(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorCallback create(VehicleSelectDetailFragment fragment) {
        return new ErrorCallbackBinder(fragment);
    }

    @Override
    public void onError(ServiceError error) {
        fragment.showErrorDialog(error);
    }
}
