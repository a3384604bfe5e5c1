/*
 * Handles the outcome of the vehicle detail page. Selecting a vehicle stores its VIN in the detail
 * fragment's arguments under "chosenVehicleVin" and advances to the next page. Clearing the
 * selection marks vehicle mapping pending, advances the state machine and opens
 * VehicleMappingVinActivity.
 */
package com.torvatec.remote.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.torvatec.remote.vehiclemapping.ui.VehicleMappingVinActivity;

import de.torvatec.remote.logic.models.VehicleMBR;

class VehicleMappingCallback implements VehicleSelectCallback {
    final LoginActivity activity;

    VehicleMappingCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVehicleSelected(VehicleMBR vehicleMbr) {
        // Existing arguments are reused so their other keys survive; a new Bundle is created only
        // when none are set.
        Bundle bundleResult = activity.vehicleDetailFragment.getArguments();
        if (bundleResult == null) {
            bundleResult = new Bundle();
        }

        bundleResult.putString("chosenVehicleVin", vehicleMbr.getVin());
        activity.vehicleDetailFragment.setArguments(bundleResult);
        activity.showPage(activity.getPageForState(activity.loginStateMachine.advance()));
    }

    @Override
    public void onSelectionCleared() {
        activity.loginStateMachine.setVehicleMappingPending();
        // No page is shown for the new state here, because control moves to the mapping activity
        // started next.
        activity.loginStateMachine.advance();

        Intent vehicleMappingIntent = new Intent(activity.getBaseContext(), VehicleMappingVinActivity.class);
        activity.startActivity(vehicleMappingIntent);
    }
}
