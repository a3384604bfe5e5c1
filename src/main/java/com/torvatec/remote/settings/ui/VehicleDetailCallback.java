/*
 * Receives the activated vehicle for SettingsVehicleSelectDetailFragment and records whether it
 * matches the VIN that fragment shows. It writes the result, and the warning's visibility,
 * straight into the fragment's fields; errors are only logged.
 */
package com.torvatec.remote.settings.ui;

import android.view.View;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

class VehicleDetailCallback
        implements ResultCallback<VehicleMBR, ServiceError> {

    final SettingsVehicleSelectDetailFragment detailFragment;

    VehicleDetailCallback(SettingsVehicleSelectDetailFragment smartSellingVehicleSelectDetailFragment) {
        this.detailFragment = smartSellingVehicleSelectDetailFragment;
    }

    @Override
    public void onSuccess(VehicleMBR activatedVehicle, DataStatus dataStatus) {
        // A null vehicle counts as not chosen, so the warning is shown; chosenVin must be non-null
        // for equals to be called on it.
        boolean isChosenVehicle = activatedVehicle != null && detailFragment.chosenVin.equals(activatedVehicle.getVin());
        detailFragment.isChosenVehicle = isChosenVehicle;
        detailFragment.warningView.setVisibility(isChosenVehicle ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(ServiceError serviceError) {
        L.e("SettingsVehicleSelectDetailFragment", serviceError.getMessage());
    }
}
