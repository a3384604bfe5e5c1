/*
 * Connects a location client, requests updates once it is connected, and tells the registered
 * LocationCallbacks when location becomes available or unavailable. Call connect first.
 * onConnected then starts updates and reports whether location is enabled. LocationChangeListener
 * records each fix and turns the active flag on. A disconnect or a connection failure turns it
 * off, and getLastLocation returns a fix only while the flag is on.
 */
package com.torvatec.remote.map.manager;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.velmeto.api.common.ConnectionCallbacks;
import com.velmeto.api.common.OnConnectionFailedListener;
import com.velmeto.api.location.LocationClient;
import com.velmeto.api.location.LocationListener.LocationListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;

import de.torvatec.android.common.util.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps a {@link LocationClient} and notifies the registered callbacks about location changes
 */
public class LocationHelper implements ConnectionCallbacks, OnConnectionFailedListener {

    /**
     * The list is static, so callbacks registered through any instance are notified by all of
     * them. Because it is a copy-on-write list, a callback can add or remove itself while a
     * notification loop goes over a snapshot.
     */
    private static List<LocationCallback>             listeners     = new CopyOnWriteArrayList<LocationCallback>();
    private final LocationListener    locationListener       = new LocationChangeListener(this);
    private final Context             context;

    private LocationClient            client;

    private boolean                   active         = false;
    /**
     * Set true in onConnected only when location is enabled, and cleared on a disconnect or a
     * connection failure.
     */
    private boolean                   requesting     = false;

    Location                          lastLocation;

    public LocationHelper(Context context) {
        super();
        this.context = context;
    }

    /**
     * Callbacks fire only on a real change. Calling setActive(true) twice notifies
     * onLocationAvailable once, and a false-to-false call notifies nothing.
     */
    void setActive(boolean active) {
        boolean hasChanged  = this.active != active;

        this.active = active;

        if (hasChanged) {
            if (active) {
                for (LocationCallback locationCallback : listeners) {
                    locationCallback.onLocationAvailable();
                }
            } else {
                for (LocationCallback locationCallback : listeners) {
                    locationCallback.onLocationUnavailable();
                }
            }
        }
    }

    /**
     * Disconnect the client
     */
    public void disconnect() {
            L.info(
                "LocationManager",
                "Disconnecting location client now."
            );
            // Updates are removed before disconnecting, so the listener gets no further fixes. The
            // second log then records whether the client still reports a connection.
            this.client.removeLocationUpdates(locationListener);
            this.client.disconnect();
            L.info(
                "LocationManager",
                "Location client is connected: %B",
                this.client.isConnected()
            );
            // Called directly so the active flag drops to false and callbacks get
            // onLocationUnavailable if the helper was active.
            onDisconnected();
    }


    /**
     * Connect the client
     */
    public void connect() {
            if (client == null) {
                L.warn(
                    "LocationManager",
                    "Location client is null. Creating a new one."
                );
                client = new LocationClient(context, this, this);
            }
            L.info(
                "LocationManager",
                "Starting location client now."
            );
            client.connect();
    }


    public void addCallback(LocationCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeCallback(LocationCallback callback) {
        listeners.remove(callback);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for a fix about every 60000 ms and accepts fixes as often as every 5000 ms, at
        // balanced power accuracy.
        LocationRequest request = LocationRequest.create()
                .setFastestInterval(5000).setInterval(60000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        client.requestLocationUpdates(
            request,
            locationListener
        );
        // Updates are requested even when location is disabled. Each callback then gets
        // onLocationUnavailable, or onGpsEnabled when location is enabled. Neither case sets
        // active, which waits for the first fix.
        final boolean locationEnabled = isLocationEnabled();
        if (locationEnabled) {
            this.requesting = true;
        }
        for (LocationCallback l : listeners) {
            if(!locationEnabled) {
                l.onLocationUnavailable();
            } else {
                l.onGpsEnabled();
            }
        }
    }

    @Override
    public void onDisconnected() {
        this.requesting = false;
        setActive(false);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        this.requesting = false;
        setActive(false);
        L.error("LocationManager", "Location Service connetion failed!");
    }

    public boolean isActive() {
        // Returns false whenever location is disabled in the device settings, even if a fix
        // arrived earlier.
        if (!isLocationEnabled()) {
            return false;
        }
        return active;
    }

    // Helper method to find out whether the Location is enabled in the device setting
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        Boolean locEnabled = false;
        Location coord = null;
        if (locationManager != null) {
            // Location counts as enabled when either the GPS or the network provider is on. A
            // missing LocationManager gives false.
            locEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            coord = getLastLocation();
        }

        L.info("LocationManager", "The devices GPS is enabled: %B", locEnabled);
        if (locEnabled && coord != null) {
            L.info("LocationManager", "Current Location is: %s, %s", coord.getLatitude(), coord.getLongitude());
        }
        return locEnabled;
    }

    /**
     * Gets the last location of the user IF this {@link LocationHelper} is active
     * @return  {@link Location} the last location of the user
     */
    public Location getLastLocation() {
        return active ? lastLocation : null;
    }
}
