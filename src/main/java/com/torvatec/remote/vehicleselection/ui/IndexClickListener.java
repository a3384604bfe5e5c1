/*
 * Click listener fixed to one list position at construction. Each click reports that position to
 * the fragment's onVehicleSelected.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class IndexClickListener implements View.OnClickListener {

    final AbstractVehicleSelectFragment fragment;
    final int position;

    IndexClickListener(AbstractVehicleSelectFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
       fragment.onVehicleSelected(position);
    }
}
