/*
 * Completes loadVehicle in VehicleSelectDetailFragment. On success it starts an account refresh,
 * closes the progress dialog that loadVehicle opened, stores the vehicle and redraws. The vehicle
 * must be assigned before updateView because updateView reads it. An error closes the dialog and
 * shows an ErrorDialogFragment with an empty title and the error message.
 */
package com.torvatec.remote.vehicleselection.ui;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

class VehicleLoadCallback implements ResultCallback<VehicleMBR, ServiceError> {

    final VehicleSelectDetailFragment fragment;

    VehicleLoadCallback(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VehicleMBR result, DataStatus status) {
        fragment.refreshVehicleList();
        fragment.hideProgressDialog();
        fragment.vehicle = result;
        fragment.updateView();
    }

    @Override
    public void onError(ServiceError error) {
        fragment.hideProgressDialog();
        L.e("VehicleSelectDetailFragment", error.getMessage());
        ErrorDialogFragment.newInstance("", error.getMessage()).show(fragment.getActivity().getSupportFragmentManager(), "ErrorMessageDialog");
    }
}
