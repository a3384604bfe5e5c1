/*
 * Builds the URL for a vehicle's last destinations by placing the VIN between the vehicles path
 * and the destinations segment, with no encoding of the VIN.
 */
package de.torvatec.android.communicate.rest;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * The last destinations of a vehicle (GET vehicles/{vin}/destinations).
 */
public class GetDestinationsRequest extends ServiceRequest {
	private final String vin;

	public GetDestinationsRequest(String vin) {
		this.vin = vin;
	}

	@Override
	public String createUrl(String baseUrl) {
		return baseUrl + "vehicles/" + vin + "/destinations";
	}
}
