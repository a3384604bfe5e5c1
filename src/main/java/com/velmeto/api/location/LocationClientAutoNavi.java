/*
 * Adapts the AMap location library to the ILocationClient contract. The constructor obtains a
 * LocationManagerProxy and an empty listener map. connect and disconnect only report to the
 * caller's callbacks, based on whether that proxy exists. Each requestLocationUpdates wraps the
 * caller's listener in an AMapLocationListener on the AMap network provider, and records the pair
 * so removeLocationUpdates can find the wrapper to unregister. getLastLocation reduces the last
 * AMap fix to a plain Location, and isConnected depends on that fix existing.
 */
package com.velmeto.api.location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.velmeto.api.common.ConnectionCallbacks;
import com.velmeto.api.common.OnConnectionFailedListener;
import com.velmeto.api.location.LocationListener.LocationListener;
import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;


public class LocationClientAutoNavi implements ILocationClient {

	private final ConnectionCallbacks mConnectionCallbacks;
	private final OnConnectionFailedListener mConnectionFailedListener;
	private final LocationManagerProxy mLocationManagerProxy;

	/**
	 * Keys are the caller's listeners and values are the wrappers handed to the proxy; the proxy
	 * only knows the wrappers, so removal must go through this pairing.
	 */
	private Map<LocationListener, AMapLocationListener> mLocationListenerMap;

	public LocationClientAutoNavi(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
		mLocationManagerProxy = LocationManagerProxy.getInstance(context);
		mConnectionCallbacks = callbacks;
		mConnectionFailedListener = listener;

		addGpsStatusListener(mConnectionCallbacks, mConnectionFailedListener);

		if (mLocationListenerMap == null)
			mLocationListenerMap = new HashMap<LocationListener, AMapLocationListener>();
	}

	@Override
	public void connect() {
		// Nothing is opened here: onConnected gets a null bundle when the proxy exists, otherwise
		// onConnectionFailed gets a null result.
		if (mLocationManagerProxy != null)
			mConnectionCallbacks.onConnected(null);
		else
			mConnectionFailedListener.onConnectionFailed(null);
	}

	@Override
	public void disconnect() {
		if (mLocationManagerProxy != null) {
			mConnectionCallbacks.onDisconnected();
		}
	}

	@Override
	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {

		AMapLocationListener aListener = new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aLocation) {
				// Only the AMap-specific callback is forwarded; the plain Location overload and
				// the provider and status callbacks below ignore their events.
				listener.onLocationChanged(aLocation);
			}

			@Override
			public void onLocationChanged(Location location) {
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		// The request's fastest interval and smallest displacement become the proxy's minimum time
		// and distance; its priority and regular interval are not passed on.
		mLocationManagerProxy.requestLocationUpdates(LocationProviderProxy.AMapNetwork, request.getFastestInterval(),
				request.getSmallestDisplacement(), aListener);
		if (mLocationListenerMap != null)
			mLocationListenerMap.put(listener, aListener);
	}

	@Override
	public void removeLocationUpdates(LocationListener listener) {
		if (mLocationListenerMap != null && mLocationListenerMap.containsKey(listener)) {
			// The map entry is removed first, and the wrapper it held is then unregistered from
			// the proxy.
			AMapLocationListener anotherLocationListener = mLocationListenerMap.remove(listener);
			mLocationManagerProxy.removeUpdates(anotherLocationListener);
		}
	}

	@Override
	public Location getLastLocation() {
		if (mLocationManagerProxy == null)
			return null;

		AMapLocation aLocation = null;
		// Any exception from the proxy is printed and treated as "no fix", so the method returns
		// null instead of throwing.
		try {
			aLocation = mLocationManagerProxy.getLastKnownLocation(LocationProviderProxy.AMapNetwork);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		if (aLocation == null)
			return null;

		// The copy keeps only latitude and longitude under the AMap network provider name;
		// accuracy, time and the other fields are not carried over.
		Location location = new Location(LocationProviderProxy.AMapNetwork);
		location.setLatitude(aLocation.getLatitude());
		location.setLongitude(aLocation.getLongitude());
		return location;
	}

	@Override
	public boolean isConnected() {
		// A successful connect() is not enough: this stays false until the proxy has a last known
		// fix.
		return getLastLocation() != null;
	}

	/**
	 * Registers a GPS status listener that ignores every event; the callback and listener
	 * parameters are not used.
	 */
	private void addGpsStatusListener(final ConnectionCallbacks callback, final OnConnectionFailedListener listener) {
		GpsStatus.Listener aListener = new GpsStatus.Listener() {
			@Override
			public void onGpsStatusChanged(int event) {
			}
		};
		if (mLocationManagerProxy != null)
			mLocationManagerProxy.addGpsStatusListener(aListener);
	}

}
