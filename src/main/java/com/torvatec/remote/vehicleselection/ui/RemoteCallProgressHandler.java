/*
 * Mirrors remote-call progress onto the fragment's delete button. While a call runs, the button is
 * disabled through ViewAnimations with an alpha of 0.5, and it is enabled again once progress
 * turns false.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.android.commons.ui.ViewAnimations;

class RemoteCallProgressHandler implements RemoteCallProgressListener {

    final VehicleSelectDetailFragment fragment;

    RemoteCallProgressHandler(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(boolean inProgress) {
        if (inProgress) {
            ViewAnimations.disableWithAlpha(0.5f, fragment.deleteVehicleButton);
        } else {
            ViewAnimations.enable(fragment.deleteVehicleButton);
        }
    }
}
