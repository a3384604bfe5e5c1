package com.velmeto.api.services;

import android.location.Address;

/**
 * Answers of {@link GeoCoder}, on the main thread. A search that finds nothing hands over null.
 */
public interface OnGeoCoderListener {

    /** The address found for a place name. */
    void onGeocodeSearched(Address address);

    /** The address found for a position. */
    void onAddressEncoded(Address address);

    void onFailure(Exception exception);
}
