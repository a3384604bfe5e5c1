package com.torvatec.remote.login.ui;

import de.torvatec.remote.logic.models.VehicleMBR;

/**
 * Receives the vehicle picked in ActivationVehicleSelectFragment or notice that the pick was
 * cleared.
 */
public interface VehicleSelectCallback {

    /**
     * Called when the user selected another vehicle
     *
     * @param vehicle another vehicle
     */
    void onVehicleSelected(VehicleMBR vehicle);

    void onSelectionCleared();

}
