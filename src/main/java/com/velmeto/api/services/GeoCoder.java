package com.velmeto.api.services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Looks up addresses for positions and positions for addresses with the platform's geocoder, off
 * the main thread; the listener hears the result on the main thread.
 */
public class GeoCoder {

	private final Geocoder mGeocoder;
	/**
	 * Bound to the main looper, so results reach the listener on the main thread whichever thread
	 * started the lookup.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGeoCoderListener mListener;

	public GeoCoder(Context context) {
		mGeocoder = new Geocoder(context);
	}

	public void setOnGeoCoderListener(OnGeoCoderListener listener) {
		mListener = listener;
	}

	/**
	 * Reverse lookup; the result goes to onAddressEncoded.
	 */
	public void getFromLocationAsyn(final double latitude, final double longitude) {
		lookUp(false, new Lookup() {
			@Override
			public List<Address> run() throws Exception {
				// Only the first address is passed on, so only one is asked for.
				return mGeocoder.getFromLocation(latitude, longitude, 1);
			}
		});
	}

	/**
	 * Lookup of a name or address, at most maxResults of them; the first goes to
	 * onGeocodeSearched.
	 */
	public void getFromLocationNameAsyn(final String locationName, final int maxResults) {
		lookUp(true, new Lookup() {
			@Override
			public List<Address> run() throws Exception {
				return mGeocoder.getFromLocationName(locationName, maxResults);
			}
		});
	}

	private interface Lookup {
		List<Address> run() throws Exception;
	}

	private void lookUp(final boolean byName, final Lookup lookup) {
		// The listener set when the lookup starts hears its result.
		final OnGeoCoderListener listener = mListener;
		// Geocoder blocks on the network, so each lookup runs on a new thread of its own.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Address address = null;
				Exception failure = null;
				try {
					List<Address> addresses = lookup.run();
					// A null or empty result reaches the listener as a null address, not as a
					// failure.
					if (addresses != null && !addresses.isEmpty()) {
						address = addresses.get(0);
					}
				} catch (Exception e) {
					failure = e;
				}
				// Copied into finals so that the posted Runnable can capture them.
				final Address result = address;
				final Exception error = failure;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Without a listener the result is dropped.
						if (listener == null) {
							return;
						}
						// A failure takes the place of the result; only one callback is ever made
						// per lookup.
						if (error != null) {
							listener.onFailure(error);
						} else if (byName) {
							listener.onGeocodeSearched(result);
						} else {
							listener.onAddressEncoded(result);
						}
					}
				});
			}
		}, "GeoCoder").start();
	}
}
