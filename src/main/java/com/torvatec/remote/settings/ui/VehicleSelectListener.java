/*
 * Contract for reporting a chosen vehicle, or that no vehicle was chosen.
 */
package com.torvatec.remote.settings.ui;

import de.torvatec.remote.logic.models.VehicleMBR;

public interface VehicleSelectListener {

    void onVehicleSelected(VehicleMBR vehicle);

    void onNoSelection();
}
