/*
 * Only opens the fragment's remove-vehicle confirmation dialog. The removal itself starts from
 * that dialog's confirm button.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class DeleteVehicleClickListener implements View.OnClickListener {

    final VehicleSelectDetailFragment fragment;

    DeleteVehicleClickListener(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRemoveVehicleDialog();
    }
}
