/*
 * Callback that receives a newly loaded or updated vehicle.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.remote.logic.models.VehicleMBR;

public interface VehicleUpdateListener {
    void onVehicleUpdated(VehicleMBR vehicle);
}
