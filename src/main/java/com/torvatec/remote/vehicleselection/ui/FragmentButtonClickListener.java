/*
 * Click listener that calls onLoadingStarted on its AbstractVehicleSelectFragment and ignores the
 * clicked view.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class FragmentButtonClickListener implements View.OnClickListener {

    final AbstractVehicleSelectFragment fragment;

    FragmentButtonClickListener(AbstractVehicleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onLoadingStarted();
    }
}
