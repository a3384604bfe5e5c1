package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.communication.common.ErrorListener;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.util.List;

/**
 * Callbacks for vehicle list and selection events; a boolean callback that returns true stops that
 * event from reaching later listeners.
 */
public interface VehicleListener extends ErrorListener {
    void onVehiclesChanged(List<Vehicle> vehicles, boolean cachedOnly);
    void onVehicleSelected(Vehicle vehicle, String previousVin, boolean changed);
    boolean onNoVehicles();
    boolean onVehicleListLoaded(boolean fromLocalStorage, VehicleList vehicleList);
    boolean onLoadFinished();
}
