/*
 * Stores each new location in its LocationHelper and marks the helper active, so callbacks get
 * onLocationAvailable on the first fix after the helper was inactive.
 */
package com.torvatec.remote.map.manager;

import android.location.Location;

import com.velmeto.api.location.LocationListener.LocationListener;

/**
 * Location listener attached to a {@link LocationHelper} instance.
 */
class LocationChangeListener implements LocationListener {

    final LocationHelper helper;

    LocationChangeListener(LocationHelper owner) {

        helper = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.lastLocation = location;
        helper.setActive(true);
    }
}
