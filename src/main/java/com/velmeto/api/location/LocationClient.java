/*
 * Facade over the location client of the selected map SDK. The constructor gets the client's full
 * class name from VelmeToAPIManager and builds it by reflection with the context and both
 * callbacks. Each method then passes its call on unchanged.
 */
package com.velmeto.api.location;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.velmeto.api.VelmeToAPIManager;
import com.velmeto.api.common.ConnectionCallbacks;
import com.velmeto.api.common.OnConnectionFailedListener;
import com.velmeto.api.location.LocationListener.LocationListener;

/**
 * The location client of the SDK the manager selected; every call is handed on to it.
 */
public class LocationClient {

	/**
	 * Set once in the constructor and never null afterwards, because a failed creation throws
	 * instead.
	 */
	private final ILocationClient mLocationClient;

	/**
	 * Throws IllegalStateException if the SDK's client cannot be made.
	 */
	public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
		try {
			// The implementation needs a public constructor taking exactly Context,
			// ConnectionCallbacks and OnConnectionFailedListener. A null name from the manager
			// makes Class.forName throw, and that failure ends up in the catch below too.
			mLocationClient = (ILocationClient) Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("LocationClient"))
					.getConstructor(Context.class, ConnectionCallbacks.class, OnConnectionFailedListener.class)
					.newInstance(context, callbacks, listener);
		} catch (Exception e) {
			// Any lookup, cast or constructor failure is wrapped, so callers get one exception
			// type with the cause attached.
			throw new IllegalStateException("no location client", e);
		}
	}

	public void connect() {
		mLocationClient.connect();
	}

	public void disconnect() {
		mLocationClient.disconnect();
	}

	public boolean isConnected() {
		return mLocationClient.isConnected();
	}

	public void requestLocationUpdates(LocationRequest request, LocationListener listener) {
		mLocationClient.requestLocationUpdates(request, listener);
	}

	public void removeLocationUpdates(LocationListener listener) {
		mLocationClient.removeLocationUpdates(listener);
	}
}
