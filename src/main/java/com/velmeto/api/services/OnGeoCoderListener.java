package com.velmeto.api.services;

import android.location.Address;

/**
 * Hears the results of a GeoCoder, on the main thread.
 */
public interface OnGeoCoderListener {

	/** Result of getFromLocationNameAsyn: the first address found for the name, or null. */
	public void onGeocodeSearched(Address address);

	/** Result of getFromLocationAsyn: the first address found at the position, or null. */
	public void onAddressEncoded(Address address);

	/** The lookup could not be made (no geocoding service, no network, bad input). */
	public void onFailure(Exception exception);
}
