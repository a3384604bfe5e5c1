package de.torvatec.android.communicate.rest;

import android.net.Uri;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * Bike-sharing stations around lat/lon within radius km (GET pois/bikes).
 */
public class GetCallABikeRequest extends ServiceRequest {
	/**
	 * The parameters are boxed so that null means "not set". Only the set ones appear in the
	 * query, and the primitive setters are the only way to set them.
	 */
	private Double latParam;
	private Double lonParam;
	private Integer radiusParam;
	private Integer maxresultsParam;
	private String categoryParam;

	public void setLatParam(double value) {
		latParam = value;
	}

	public void setLonParam(double value) {
		lonParam = value;
	}

	public void setRadiusParam(int value) {
		radiusParam = value;
	}

	public void setMaxresultsParam(int value) {
		maxresultsParam = value;
	}

	public void setCategoryParam(String value) {
		categoryParam = value;
	}

	@Override
	public String createUrl(String baseUrl) {
		// The path is appended directly to the base URL, so the base must end with a slash.
		Uri.Builder uri = Uri.parse(baseUrl + "pois/bikes").buildUpon();
		if (latParam != null) {
			uri.appendQueryParameter("lat", String.valueOf(latParam));
		}
		if (lonParam != null) {
			uri.appendQueryParameter("lon", String.valueOf(lonParam));
		}
		if (radiusParam != null) {
			uri.appendQueryParameter("radius", String.valueOf(radiusParam));
		}
		if (maxresultsParam != null) {
			uri.appendQueryParameter("maxresults", String.valueOf(maxresultsParam));
		}
		// Each value goes through Uri.Builder, which percent-encodes it. Parameters appear in this
		// fixed order whatever order the setters ran.
		if (categoryParam != null) {
			uri.appendQueryParameter("category", String.valueOf(categoryParam));
		}
		// For example, lat 52.5, lon 13.4 and radius 2, with the other parameters unset, give
		// baseUrl + "pois/bikes?lat=52.5&lon=13.4&radius=2".
		return uri.build().toString();
	}
}
