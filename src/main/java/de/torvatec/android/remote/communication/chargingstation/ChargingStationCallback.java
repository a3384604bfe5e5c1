/*
 * Declares the single request a caller makes for charging station filter options around a
 * position, within a radius, for the given charging modes.
 */
package de.torvatec.android.remote.communication.chargingstation;

import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.VehicleList;

public interface ChargingStationCallback {
    public void requestFilterOptions(GeoAddress position, float radius, VehicleList.Vehicle.SupportedChargingMode[] supportedChargingModes);
}
