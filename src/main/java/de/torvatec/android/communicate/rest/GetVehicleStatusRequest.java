/*
 * Builds the URL for a vehicle's status by placing the VIN, unencoded, between the vehicles path
 * and the status segment.
 */
package de.torvatec.android.communicate.rest;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * The status of a vehicle (GET vehicles/{vin}/status).
 */
public class GetVehicleStatusRequest extends ServiceRequest {
	private final String vin;

	public GetVehicleStatusRequest(String vin) {
		this.vin = vin;
	}

	@Override
	public String createUrl(String baseUrl) {
		return baseUrl + "vehicles/" + vin + "/status";
	}
}
