/*
 * Shared contract for the SDK-specific location clients; LocationClient creates one by reflection
 * and passes its calls on to it.
 */
package com.velmeto.api.location;

import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.velmeto.api.location.LocationListener.LocationListener;

/**
 * A location client of one SDK.
 */
public interface ILocationClient {

	public void connect();

	public void disconnect();

	public boolean isConnected();

	public void requestLocationUpdates(LocationRequest request, LocationListener listener);

	public void removeLocationUpdates(LocationListener listener);

	public Location getLastLocation();
}
