/*
 * Declares the reset and selected-vehicle calls that DataManager implements.
 */
package de.torvatec.android.remote.model.cache;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public interface IDataManager {

    void resetAll();

    Vehicle getSelectedVehicle();
}
