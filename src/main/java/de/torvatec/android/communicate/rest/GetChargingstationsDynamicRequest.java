package de.torvatec.android.communicate.rest;

import android.net.Uri;

import com.robotoworks.mechanoid.net.ServiceRequest;

/**
 * Live data of the charging stations with the given comma-separated ids (GET chargingstations/dynamic).
 */
public class GetChargingstationsDynamicRequest extends ServiceRequest {
	/**
	 * The ids go as one comma-separated string, such as 1,2,3. appendQueryParameter encodes the
	 * commas as %2C.
	 */
	private String idsParam;

	public void setIdsParam(String value) {
		idsParam = value;
	}

	@Override
	public String createUrl(String baseUrl) {
		Uri.Builder uri = Uri.parse(baseUrl + "chargingstations/dynamic").buildUpon();
		if (idsParam != null) {
			uri.appendQueryParameter("ids", String.valueOf(idsParam));
		}
		return uri.build().toString();
	}
}
