/*
 * Builds the URL for a charging-station search near a point, collecting optional filters through
 * setters and turning them into query parameters in createUrl. Each filter is a boxed value that
 * stays null until its setter runs, so createUrl appends only the parameters that were set, always
 * in the fixed order of its checks. Setters can be called in any order and more than once; each
 * overwrites its field, so the last value wins.
 */
package de.torvatec.android.communicate.rest;

import android.net.Uri;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * Static charging-station search around lat/lon within radius km (GET chargingstations/search).
 */
public class GetChargingstationSearchStaticRequest extends ServiceRequest {
	/**
	 * Boxed types let null mean "not set"; a primitive would default to 0 or false and would then
	 * always be sent.
	 */
	private Double latParam;
	private Double lonParam;
	private Integer radiusParam;
	private Integer limitParam;
	private Boolean freeChargeParam;
	private Boolean open24hParam;
	private String locationParam;
	private String accessParam;
	private Boolean preferredPartnerParam;
	private String operatorParam;
	private String plugTypeParam;
	private String authenticationMethodParam;
	private String paymentMethodParam;
	private String supportedChargingModesParam;

	public void setLatParam(double value) {
		latParam = value;
	}

	public void setLonParam(double value) {
		lonParam = value;
	}

	public void setRadiusParam(int value) {
		radiusParam = value;
	}

	public void setLimitParam(int value) {
		limitParam = value;
	}

	public void setFreeChargeParam(boolean value) {
		freeChargeParam = value;
	}

	public void setOpen24hParam(boolean value) {
		open24hParam = value;
	}

	public void setLocationParam(String value) {
		locationParam = value;
	}

	public void setAccessParam(String value) {
		accessParam = value;
	}

	public void setPreferredPartnerParam(boolean value) {
		preferredPartnerParam = value;
	}

	public void setOperatorParam(String value) {
		operatorParam = value;
	}

	public void setPlugTypeParam(String value) {
		plugTypeParam = value;
	}

	public void setAuthenticationMethodParam(String value) {
		authenticationMethodParam = value;
	}

	public void setPaymentMethodParam(String value) {
		paymentMethodParam = value;
	}

	public void setSupportedChargingModesParam(String value) {
		supportedChargingModesParam = value;
	}

	@Override
	public String createUrl(String baseUrl) {
		// The base URL needs a trailing slash, because the path is joined by plain concatenation;
		// Uri.Builder then percent-encodes each appended value, so filter strings with spaces or
		// commas are encoded rather than breaking the query.
		Uri.Builder uri = Uri.parse(baseUrl + "chargingstations/search").buildUpon();
		// Example: with only lat 48.1, lon 11.5 and radius 10 set, the result is the base plus
		// chargingstations/search?lat=48.1&lon=11.5&radius=10.
		if (latParam != null) {
			uri.appendQueryParameter("lat", String.valueOf(latParam));
		}
		if (lonParam != null) {
			uri.appendQueryParameter("lon", String.valueOf(lonParam));
		}
		if (radiusParam != null) {
			uri.appendQueryParameter("radius", String.valueOf(radiusParam));
		}
		if (limitParam != null) {
			uri.appendQueryParameter("limit", String.valueOf(limitParam));
		}
		// Boolean filters go out as the literal text true or false.
		if (freeChargeParam != null) {
			uri.appendQueryParameter("freeCharge", String.valueOf(freeChargeParam));
		}
		if (open24hParam != null) {
			uri.appendQueryParameter("open24h", String.valueOf(open24hParam));
		}
		if (locationParam != null) {
			uri.appendQueryParameter("location", String.valueOf(locationParam));
		}
		if (accessParam != null) {
			uri.appendQueryParameter("access", String.valueOf(accessParam));
		}
		if (preferredPartnerParam != null) {
			uri.appendQueryParameter("preferredPartner", String.valueOf(preferredPartnerParam));
		}
		if (operatorParam != null) {
			uri.appendQueryParameter("operator", String.valueOf(operatorParam));
		}
		if (plugTypeParam != null) {
			uri.appendQueryParameter("plugType", String.valueOf(plugTypeParam));
		}
		if (authenticationMethodParam != null) {
			uri.appendQueryParameter("authenticationMethod", String.valueOf(authenticationMethodParam));
		}
		if (paymentMethodParam != null) {
			uri.appendQueryParameter("paymentMethod", String.valueOf(paymentMethodParam));
		}
		if (supportedChargingModesParam != null) {
			uri.appendQueryParameter("supportedChargingModes", String.valueOf(supportedChargingModesParam));
		}
		// If no setter was called, the URL is the bare search path with no query string.
		return uri.build().toString();
	}
}
