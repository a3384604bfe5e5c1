/*
 * Adapts Google Play services' fused location provider to ILocationClient. The constructor builds
 * a GoogleApiClient for LocationServices and bridges its connected, suspended and failed events to
 * the caller's ConnectionCallbacks and OnConnectionFailedListener. connect and disconnect delegate
 * straight to that client. requestLocationUpdates wraps each caller listener in a Google
 * LocationListener and records the pair, so removeLocationUpdates can hand the same wrapper back
 * to FusedLocationApi.
 */
package com.velmeto.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.velmeto.api.common.ConnectionCallbacks;
import com.velmeto.api.common.OnConnectionFailedListener;
import com.velmeto.api.location.LocationListener.LocationListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.HashMap;
import java.util.Map;


public class LocationClientGoogle implements ILocationClient {
	
	private final GoogleApiClient mLocationClient;
	
	/**
	 * Shared by every registration: 5000 ms regular interval, 16 ms fastest interval,
	 * high-accuracy priority.
	 */
	private static final LocationRequest REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(16)
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	private Map<LocationListener, com.google.android.gms.location.LocationListener> mLocationListenerMap;

	public LocationClientGoogle(Context context, final ConnectionCallbacks callbacks,
			final OnConnectionFailedListener listener) {
		mLocationClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
					@Override
					public void onConnected(Bundle bundle) {
						callbacks.onConnected(bundle);
					}

					@Override
					public void onConnectionSuspended(int i) {
						// A suspension is reported as a disconnect, and the cause code is dropped.
						callbacks.onDisconnected();
					}
				}).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
					@Override
					public void onConnectionFailed(ConnectionResult connectionResult) {
						listener.onConnectionFailed(connectionResult);
					}
				}).build();
		
		if (mLocationListenerMap == null)
			mLocationListenerMap = new HashMap<LocationListener, com.google.android.gms.location.LocationListener>();
	}
	
	public void connect() {
		mLocationClient.connect();
	}
	
	public void disconnect() {
		mLocationClient.disconnect();
	}
	
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		com.google.android.gms.location.LocationListener gListener = new com.google.android.gms.location.LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}
		};
		// The caller's request argument is ignored; every registration uses the fixed REQUEST
		// above.
		LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, REQUEST, gListener);
		if (mLocationListenerMap != null)
			mLocationListenerMap.put(listener, gListener);
	}
	
	public void removeLocationUpdates(LocationListener listener) {
		// Listeners that were never registered, or were already removed, are skipped without a
		// call to FusedLocationApi.
		if (mLocationListenerMap != null && mLocationListenerMap.containsKey(listener))
			LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, mLocationListenerMap.remove(listener));
	}
	
	public Location getLastLocation() {
		// Returns null whenever the client is not connected; even when connected the fused
		// provider may still have no fix and return null.
		return mLocationClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(mLocationClient) : null;
	}
	
	public boolean isConnected() {
		return mLocationClient.isConnected();
	}
	
}
