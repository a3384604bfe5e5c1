package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * Body of the all-vehicles call.
 */
public class VehiclesContainer {
	/**
	 * Null, not empty, when the answer has no vehicles field.
	 */
	private List<VehicleNet> vehicles;

	public List<VehicleNet> getVehicles() {
		return vehicles;
	}
}
