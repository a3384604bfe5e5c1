/*
 * Wraps the parsed vehicle-status body; the getter returns it unchanged.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#VehicleStatusTop.
 */
public class GetVehicleStatusResult {
	private final VehicleStatusTop mVehicleStatusTop;

	public GetVehicleStatusResult(VehicleStatusTop body) {
		mVehicleStatusTop = body;
	}

	public VehicleStatusTop getVehicleStatusTop() {
		return mVehicleStatusTop;
	}
}
