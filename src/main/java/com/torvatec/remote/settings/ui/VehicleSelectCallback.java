/*
 * Handles the activated-vehicle answer for SettingsVehicleSelectFragment. On success it stores the
 * vehicle in the fragment's activatedVehicle field, counts the answer and asks the fragment to
 * refresh its activated-vehicle display.
 */
package com.torvatec.remote.settings.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

class VehicleSelectCallback
        implements ResultCallback<VehicleMBR, ServiceError> {

    final SettingsVehicleSelectFragment fragment;

    VehicleSelectCallback(SettingsVehicleSelectFragment settingsVehicleSelectFragment) {
        this.fragment = settingsVehicleSelectFragment;
    }

    @Override
    public void onSuccess(VehicleMBR activatedVehicle, DataStatus dataStatus) {
        // Set before the two calls below; the fragment's onLoadingStarted reads this field to open
        // the detail activity.
        fragment.activatedVehicle = activatedVehicle;
        fragment.refreshAvailableList();
        fragment.refreshActivatedVehicle();
    }

    @Override
    public void onError(ServiceError serviceError) {
        // An error still calls refreshAvailableList so it counts as one of the awaited answers.
        L.e("SettingsVehicleSelectFragment", serviceError.getMessage());
        fragment.refreshAvailableList();
    }
}
