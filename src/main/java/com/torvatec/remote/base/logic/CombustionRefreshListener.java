/*
 * Location callback that starts CombustionRefreshService's five-minute refresh schedule once a
 * location becomes available; the GPS-enabled and location-unavailable events are ignored.
 */
package com.torvatec.remote.base.logic;

import com.torvatec.remote.map.manager.LocationCallback;

import java.util.concurrent.TimeUnit;

/**
 * Callback used when trying to get the location with focus/force active.
 */
class CombustionRefreshListener implements LocationCallback
{

    final CombustionRefreshService service;

    CombustionRefreshListener( CombustionRefreshService service )
    {
        this.service = service;
    }

    @Override
    public void onGpsEnabled(){}

    @Override
    public void onLocationAvailable()
    {
        // The null check keeps repeated location reports from scheduling a second repeating task.
        // The listener writes the service's refreshFuture directly and uses its static executor,
        // which only exists after onCreate.
        if (service.refreshFuture == null)
            service.refreshFuture = CombustionRefreshService.executor.scheduleAtFixedRate(CombustionRefreshService.newRefreshTask(), 0, REFRESH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onLocationUnavailable(){}

    private static final int REFRESH_INTERVAL_MILLIS = 5 * 60 * 1000; //5Min

}
