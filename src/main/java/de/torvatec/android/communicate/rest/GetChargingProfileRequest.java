/*
 * Builds the charging-profile URL for one vehicle.
 */
package de.torvatec.android.communicate.rest;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * The charging profile of a vehicle (GET vehicles/{vin}/chargingprofile).
 */
public class GetChargingProfileRequest extends ServiceRequest {
	private final String vin;

	public GetChargingProfileRequest(String vin) {
		this.vin = vin;
	}

	@Override
	public String createUrl(String baseUrl) {
		// The vin is joined in without encoding. For example, "ABC" gives baseUrl +
		// "vehicles/ABC/chargingprofile", and a null vin gives the text "null".
		return baseUrl + "vehicles/" + vin + "/chargingprofile";
	}
}
