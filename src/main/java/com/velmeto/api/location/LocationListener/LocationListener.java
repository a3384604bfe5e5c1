package com.velmeto.api.location.LocationListener;

import android.location.Location;

/**
 * Receives the positions a location client was asked for.
 */
public interface LocationListener {

	public void onLocationChanged(Location location);
}
