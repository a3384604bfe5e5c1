/*
 * Vehicle detail screen for the login flow that always shows the select button and forwards
 * selection and removal of the shown vehicle to a VehicleSelectListener.
 */
package com.torvatec.remote.login.ui;

import android.os.Bundle;
import android.view.View;

import com.torvatec.remote.vehicleselection.ui.VehicleSelectDetailFragment;

public class VehicleSelectionFragment extends VehicleSelectDetailFragment {
    private VehicleSelectListener vehicleSelectionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setVehicleSelectionListener(VehicleSelectListener listener) {
        this.vehicleSelectionListener = listener;
    }

    @Override
    protected void selectVehicle() {
        if (this.vehicleSelectionListener != null) {
            // Passes the vehicle the detail fragment currently holds; without a listener the
            // selection has no effect.
            this.vehicleSelectionListener.onVehicleSelected(this.vehicle);
        }
    }

    @Override
    protected void showSupportFunctions() {
        this.selectVehicleButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onVehicleRemoved() {
        // Removal is reported as a cleared selection, which VehicleSelectionCallback answers by
        // going back one page.
        if (this.vehicleSelectionListener != null) {
            this.vehicleSelectionListener.onSelectionCleared();
        }
    }
}
