/*
 * Stores each vehicle reported by the pending container as the fragment's current vehicle, then
 * redraws with updateView, which reads that field.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.remote.logic.models.VehicleMBR;

class FragmentVehicleUpdater implements VehicleUpdateListener
{

    final VehicleSelectDetailFragment fragment;


    FragmentVehicleUpdater(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVehicleUpdated(VehicleMBR mbr) {
        fragment.vehicle = mbr;
        fragment.updateView();
    }
}
