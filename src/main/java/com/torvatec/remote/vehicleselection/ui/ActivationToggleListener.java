/*
 * Each click requests the opposite of what the loaded vehicle reports, not the opposite of the
 * switch's current checked state.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class ActivationToggleListener implements View.OnClickListener {

    final VehicleSelectDetailFragment fragment;

    ActivationToggleListener(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean wantedState = !fragment.vehicle.hasRemoteServicesActivated();
        fragment.toggleRemoteService(wantedState);
    }
}
