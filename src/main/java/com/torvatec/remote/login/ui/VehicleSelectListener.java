package com.torvatec.remote.login.ui;

import de.torvatec.remote.logic.models.VehicleMBR;

/**
 * Receives the user's vehicle choice or the clearing of that choice.
 */
public interface VehicleSelectListener {

    /**
     * Called when the user selected another vehicle
     *
     * @param vehicle another vehicle
     */
    void onVehicleSelected(VehicleMBR vehicle);

    void onSelectionCleared();

}
