package com.velmeto.api.services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Looks up places by name or addresses by position with the platform's geocoder, off the main
 * thread, and tells its listener the first result.
 */
public class GeoCoder {

    private final Geocoder geocoder;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnGeoCoderListener listener;

    public GeoCoder(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeoCoderListener(OnGeoCoderListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final String locationName, final int maxResults) {
        lookUp(true, locationName, maxResults, 0, 0);
    }

    public void getFromLocationAsyn(final double latitude, final double longitude) {
        lookUp(false, null, 1, latitude, longitude);
    }

    private void lookUp(final boolean byName, final String name, final int maxResults, final double latitude,
            final double longitude) {
        final OnGeoCoderListener target = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> found = byName ? geocoder.getFromLocationName(name, maxResults)
                            : geocoder.getFromLocation(latitude, longitude, maxResults);
                    final Address first = found == null || found.isEmpty() ? null : found.get(0);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (byName) {
                                target.onGeocodeSearched(first);
                            } else {
                                target.onAddressEncoded(first);
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            target.onFailure(e);
                        }
                    });
                }
            }
        }, "GeoCoder").start();
    }

    private void post(Runnable answer) {
        if (listener != null) {
            mainThread.post(answer);
        }
    }
}
