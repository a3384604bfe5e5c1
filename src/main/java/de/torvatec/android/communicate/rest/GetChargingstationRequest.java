/*
 * Builds the URL for one charging station by appending its numeric id to the charging-stations
 * path of the base URL.
 */
package de.torvatec.android.communicate.rest;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * One charging station (GET chargingstations/{id}).
 */
public class GetChargingstationRequest extends ServiceRequest {
	private final long id;

	public GetChargingstationRequest(long id) {
		this.id = id;
	}

	@Override
	public String createUrl(String baseUrl) {
		return baseUrl + "chargingstations/" + id;
	}
}
