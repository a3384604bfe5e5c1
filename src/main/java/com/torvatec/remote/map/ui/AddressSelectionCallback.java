/*
 * Passes a resolved location to the map container: each query, with its Address and coordinates,
 * goes unchanged to MapTopLevelFragment.onAddressSelected, which shows a dropped-pin POI for it.
 */
package com.torvatec.remote.map.ui;

import android.location.Address;

import com.torvatec.remote.util.LocationResultListener;
import com.velmeto.api.maps.model.LatLng;

final class AddressSelectionCallback implements LocationResultListener {

    private final MapTopLevelFragment owner;

    /**
     * Private constructor, so instances come only from create.
     */
    private AddressSelectionCallback(MapTopLevelFragment aOwner) {
        owner = aOwner;
    }

    public static LocationResultListener create(MapTopLevelFragment aOwner) {
        return new AddressSelectionCallback(aOwner);
    }

    @Override
    public void onLocationResolved(String aQuery, Address aAddressObject, LatLng aPosition) {
        owner.onAddressSelected(aQuery, aAddressObject, aPosition);
    }
}
