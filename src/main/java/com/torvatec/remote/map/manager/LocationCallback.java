package com.torvatec.remote.map.manager;

/**
 * Callback used to determine the behavior on different location event/change
 */
public interface LocationCallback {
    /**
     * Called when a location becomes available
     */
    void onLocationAvailable();

    /**
     * Called when no location is available any more or location is disabled on the device
     */
    void onLocationUnavailable();

    /**
     * Called when the client has connected and location is enabled on the device
     */
    void onGpsEnabled();
}
