/*
 * Completes or backs out of vehicle selection for LoginActivity. A chosen vehicle is saved and set
 * as the selected vehicle, the state machine advances, and the activity hands over to
 * PhevHeroActivity and finishes. Clearing the selection forces the vehicle list to reload and
 * steps back to the previous page.
 */
package com.torvatec.remote.login.ui;

import android.content.Intent;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.models.VehicleMBR;

class VehicleSelectionCallback implements VehicleSelectListener {
    final LoginActivity activity;

    VehicleSelectionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVehicleSelected(VehicleMBR vehicleMbr) {
        BusinessLogic.getInstance(this.activity.getBaseContext()).saveVehicle(vehicleMbr);
        VehicleServiceProxy.getInstance().setSelectedVehicle(vehicleMbr.getVehicle());
        this.activity.loginStateMachine.advance();

        // Reuses the launching intent with only its target class changed, so its extras are passed
        // on to the next activity.
        Intent heroIntent = this.activity.getIntent().setClass(this.activity.getBaseContext(), PhevHeroActivity.class);
        this.activity.startActivity(heroIntent);
        // Finishing after starting the next activity removes this login screen from the back
        // stack.
        this.activity.finish();
    }

    @Override
    public void onSelectionCleared() {
        // The vehicle list is loaded again when the user comes back to it.
        this.activity.vehicleListFragment.setForceRefresh(true);
        LoginState prevState = this.activity.loginStateMachine.goBack();
        this.activity.showPage(this.activity.getPageForState(prevState));
    }
}
