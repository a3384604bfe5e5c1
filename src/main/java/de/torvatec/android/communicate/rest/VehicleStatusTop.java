package de.torvatec.android.communicate.rest;

/**
 * Body of the vehicle-status call.
 */
public class VehicleStatusTop {
	/**
	 * Wraps the vehicleStatus key, and is null when the answer lacks it.
	 */
	private VehicleStatusNet vehicleStatus;

	public VehicleStatusNet getVehicleStatus() {
		return vehicleStatus;
	}
}
