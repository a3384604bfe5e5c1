/*
 * Empty implementation of every listener callback, so a subclass overrides only the events it
 * needs; the boolean callbacks return false, so each event goes on to later listeners.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.util.List;

public class VehicleListenerAdapter implements VehicleListener {

    @Override
    public void onVehiclesChanged(List<Vehicle> vehicles, boolean cached) {
    }

    @Override
    public void onVehicleSelected(Vehicle vehicle, String previousVin, boolean changed) {
    }

    @Override
    public boolean onVehicleListLoaded(boolean fromLocalStorage, VehicleList vehicleList) {
        return false;
    }

    @Override
    public boolean onNoVehicles() {
        return false;
    }

    @Override
    public boolean onLoadFinished() {
        return false;
    }

    /**
     * Does nothing for the error callback that comes through ErrorListener.
     */
    @Override
    public void addListener(CommunicationError error) {

    }
}
