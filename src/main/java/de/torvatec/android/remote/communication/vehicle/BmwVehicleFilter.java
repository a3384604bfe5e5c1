/*
 * Filter that accepts a vehicle only when it is non-null, has a drive train set and its brand is
 * BMW.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.Brand;

public class BmwVehicleFilter implements VehicleFilter {
	private static BmwVehicleFilter instance;

	private BmwVehicleFilter() {
	}

	public static BmwVehicleFilter getInstance() {
		// Creates the shared instance on the first call and returns that same instance on every
		// later call.
		return instance == null ? instance = new BmwVehicleFilter() : instance;
	}

	private boolean isBmw(Vehicle vehicle) {
		return vehicle != null && vehicle.getBrand() != null && vehicle.getBrand() == Brand.BMW;
	}

	@Override
	public boolean accept(Vehicle vehicle) {
		return vehicle != null && vehicle.getDriveTrain() != null && isBmw(vehicle);
	}

}
