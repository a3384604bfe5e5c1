/*
 * Builds the place-search URL from optional latitude, longitude, radius and free-text query; each
 * value stays null until its setter runs, and createUrl appends only the set ones, percent-encoded
 * by Uri.Builder.
 */
package de.torvatec.android.communicate.rest;

import android.net.Uri;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * Places matching the query around lat/lon (GET pois/search).
 */
public class GetLocalSearchRequest extends ServiceRequest {
	private Double latParam;
	private Double lonParam;
	/**
	 * Unlike the charging-station search, the radius here is a double, so a radius of 5 goes out
	 * as radius=5.0.
	 */
	private Double radiusParam;
	private String queryParam;

	public void setLatParam(double value) {
		latParam = value;
	}

	public void setLonParam(double value) {
		lonParam = value;
	}

	public void setRadiusParam(double value) {
		radiusParam = value;
	}

	public void setQueryParam(String value) {
		queryParam = value;
	}

	@Override
	public String createUrl(String baseUrl) {
		Uri.Builder uri = Uri.parse(baseUrl + "pois/search").buildUpon();
		if (latParam != null) {
			uri.appendQueryParameter("lat", String.valueOf(latParam));
		}
		if (lonParam != null) {
			uri.appendQueryParameter("lon", String.valueOf(lonParam));
		}
		if (radiusParam != null) {
			uri.appendQueryParameter("radius", String.valueOf(radiusParam));
		}
		if (queryParam != null) {
			uri.appendQueryParameter("query", String.valueOf(queryParam));
		}
		return uri.build().toString();
	}
}
