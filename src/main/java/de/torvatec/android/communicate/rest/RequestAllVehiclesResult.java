/*
 * Wraps the parsed vehicles container from the all-vehicles call; the getter returns it unchanged.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#requestAllVehicles.
 */
public class RequestAllVehiclesResult {
	private final VehiclesContainer mVehicles;

	public RequestAllVehiclesResult(VehiclesContainer body) {
		mVehicles = body;
	}

	public VehiclesContainer getVehicles() {
		return mVehicles;
	}
}
