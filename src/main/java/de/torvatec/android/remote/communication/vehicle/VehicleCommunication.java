/*
 * Operations a client uses to load, filter and select vehicles, to register listeners for the
 * results, and to stop further work.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public interface VehicleCommunication {
    void refresh();
    void setFilter(VehicleFilter vehicleFilter);
    void selectVehicle(Vehicle vehicle);
    void loadVehicles(boolean forceRefresh);
    void removeListener(VehicleListener listener);
    void stop();
    void addListener(VehicleListener listener);
}
