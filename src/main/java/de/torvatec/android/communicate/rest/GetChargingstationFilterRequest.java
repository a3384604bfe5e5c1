/*
 * Builds the URL of the charging-station filter call from whichever parameters were set.
 */
package de.torvatec.android.communicate.rest;

import android.net.Uri;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * Filter values of the charging stations around lat/lon (GET chargingstations/filter).
 */
public class GetChargingstationFilterRequest extends ServiceRequest {
	private Double latParam;
	private Double lonParam;
	/**
	 * The radius is a Double here, unlike the Integer radius of the bike request, so setting 5
	 * writes "5.0" into the query.
	 */
	private Double radiusParam;
	private String supportedChargingModesParam;

	public void setLatParam(double value) {
		latParam = value;
	}

	public void setLonParam(double value) {
		lonParam = value;
	}

	public void setRadiusParam(double value) {
		radiusParam = value;
	}

	public void setSupportedChargingModesParam(String value) {
		supportedChargingModesParam = value;
	}

	@Override
	public String createUrl(String baseUrl) {
		// The path is appended to the base URL, which must end with a slash.
		Uri.Builder uri = Uri.parse(baseUrl + "chargingstations/filter").buildUpon();
		if (latParam != null) {
			uri.appendQueryParameter("lat", String.valueOf(latParam));
		}
		if (lonParam != null) {
			uri.appendQueryParameter("lon", String.valueOf(lonParam));
		}
		if (radiusParam != null) {
			uri.appendQueryParameter("radius", String.valueOf(radiusParam));
		}
		// The value is percent-encoded by Uri.Builder, so commas or spaces in it are escaped.
		if (supportedChargingModesParam != null) {
			uri.appendQueryParameter("supportedChargingModes", String.valueOf(supportedChargingModesParam));
		}
		// For example, lat 48.1, lon 11.5 and radius 5 with no modes set give baseUrl +
		// "chargingstations/filter?lat=48.1&lon=11.5&radius=5.0".
		return uri.build().toString();
	}
}
