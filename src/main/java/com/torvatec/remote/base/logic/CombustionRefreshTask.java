/*
 * Performs one refresh pass. It returns early when the service is not running or a request is
 * already in progress; otherwise it requests all vehicles and then the vehicle status.
 */
package com.torvatec.remote.base.logic;

import android.util.Log;

import de.torvatec.android.VehicleServiceProxy;

/**
 * Refresh task run for CV and PA.
 */
final class CombustionRefreshTask implements Runnable
{
    @Override
    public void run()
    {
        Log.d("CombustionService", "Service loop -- fetching data: " + CombustionRefreshService.running );

        // Skipping the run while a request is in progress keeps a scheduled run from overlapping a
        // pending request.
        if (!CombustionRefreshService.running || CombustionRefreshService.stateManager.isRequestInProgress())
            return;

        VehicleServiceProxy.getInstance().requestAllVehicles(true);

        if (CombustionRefreshService.locationEnabled){

            // With location enabled, the status request carries the tracker's last coordinates,
            // provided one is known.
            if (CombustionRefreshService.locationTracker.getLastLocation() != null) {
                VehicleServiceProxy.getInstance().requestVehicleStatus(true,
                        CombustionRefreshService.locationTracker.getLastLocation().getLatitude(),
                        CombustionRefreshService.locationTracker.getLastLocation().getLongitude());
            }else{
                Log.e("CombustionService", "TODO");

            }
        }else {
            // With location disabled, the status is requested without coordinates.
            VehicleServiceProxy.getInstance().requestVehicleStatus(true, null, null);
        }
    }
}
