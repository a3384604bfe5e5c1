package com.torvatec.remote.util;

import android.location.Address;

import com.velmeto.api.maps.model.LatLng;

/**
 * Listener interface for a resolved address by the {@link GoogleMapsIntentResolver}.
 * 
 */
public interface LocationResultListener {

    /**
     * Callback method notifying the registered listener about the resolved geolocation.
     * 
     * @param addressText
     *            The full address in free text.
     * @param address
     *            The representation of the geo address as Android {@link Address}.
     * @param location
     *            The resolved position as {@link LatLng}.
     */
    void onLocationResolved(String addressText, Address address, LatLng location);
}
