/*
 * Performs one refresh pass: it requests all vehicles, the status without coordinates, the
 * charging profile only when charging control is supported, then the last trip and all trips data.
 */
package com.torvatec.remote.base.logic;

import android.util.Log;

import com.torvatec.remote.util.ChargingControlAvailability;

import de.torvatec.android.VehicleServiceProxy;

final class PhevRefreshTask implements Runnable
{

    @Override
    public void run()
    {
        Log.d("PhevRefreshService", "Service loop");

        // Returning early while a request is in progress keeps a scheduled run from overlapping
        // it.
        if (!PhevRefreshService.running || PhevRefreshService.stateManager.isRequestInProgress())
            return;

        VehicleServiceProxy.getInstance().requestAllVehicles( true );
        VehicleServiceProxy.getInstance().requestVehicleStatus(true, null, null);
        
        if (ChargingControlAvailability.isChargingControlSupported())
        {
            VehicleServiceProxy.getInstance().requestChargingProfile( true );
        }
        VehicleServiceProxy.getInstance().requestLastTripData( true );
        VehicleServiceProxy.getInstance().requestAllTripsData( true );

    }
}
