package de.torvatec.android.communicate.rest;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * The vehicles of the user (GET vehicles/).
 */
public class RequestAllVehiclesRequest extends ServiceRequest {

	@Override
	public String createUrl(String baseUrl) {
		// The trailing slash is part of the path.
		return baseUrl + "vehicles/";
	}
}
