/*
 * Runs when the remove-vehicle dialog is confirmed. It shows a progress dialog with an empty
 * message, then asks BusinessLogic to remove the fragment's chosenVin. The dialog must be shown
 * first because RemoveVehicleCallback dismisses it on every outcome.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

class RemoveVehicleConfirmListener implements View.OnClickListener {

    final VehicleSelectDetailFragment fragment;

    RemoveVehicleConfirmListener(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showProgressDialog(
                fragment.getResources().getString(R.string.SID_CE_BCD_SETTINGS_VEHICLE_LIST_REMOVE_VEHICLE_BTN), "");

        BusinessLogic.getInstance(fragment.getContext()).removeVehicle(
                fragment.chosenVin, new RemoveVehicleCallback(this));
    }
}
