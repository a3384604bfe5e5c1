/*
 * Started service that runs CombustionRefreshTask on a single-thread scheduler, once immediately
 * and then every five minutes. When location is enabled, it connects the shared LocationHelper and
 * defers scheduling until CombustionRefreshListener reports a location, unless the helper is
 * already active. State is shared with the task and listener through static fields (executor,
 * running, stateManager, locationEnabled and locationTracker). As an ActionCallback, it can also
 * re-request the vehicle status with the last known coordinates.
 */
package com.torvatec.remote.base.logic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.torvatec.remote.map.manager.LocationCallback;
import com.torvatec.remote.map.manager.LocationHelper;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.remotecontrol.ui.ActionCallback;
import com.torvatec.remote.remotecontrol.ui.AbstractRemoteProgressView;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.state.StateManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Refresh service for CV and PA Vehicles, allows triggering GPSLocation check.
 * 
 */
public class CombustionRefreshService extends Service implements ActionCallback {

    /**
     * 5 × 60 × 1000 = 300000 ms between refresh runs.
     */
    private static final int REFRESH_INTERVAL_MILLIS = 5 * 60 * 1000; //5Min
    /**
     * This field is package-visible so CombustionRefreshListener can set it. While it is null, no
     * schedule exists; each scheduling path checks it before scheduling.
     */
    ScheduledFuture<?> refreshFuture;
    /**
     * The executor is created anew in each onCreate and shut down in onDestroy. It is static so
     * the listener can schedule on it.
     */
    static ScheduledExecutorService executor;
    /**
     * Set to true in onCreate; the task returns at once while it is false.
     */
    static boolean running;
    static StateManager stateManager;
    private BroadcastReceiver screenReceiver;

    //Used to determine if location tracking is enabled/participating
    static boolean locationEnabled;
    static LocationHelper locationTracker;
    private LocationCallback locationListener;

    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        Log.d("CombustionService", "CombustionService gestartet!");

        // Location-based refreshing is used exactly when LSC is not supported.
        locationEnabled = !VehicleStatusHelper.isLscSupported();

        // the task reads stateManager at once, so it is set before the first run is scheduled
        stateManager = StateManager.getInstance(getApplicationContext());

        // With location enabled, refreshing waits until CombustionRefreshListener reports a
        // location, unless the helper already has one. locationTracker is static, so this setup
        // runs once per process.
        if (locationEnabled && locationTracker == null)
        {
            locationTracker = ServiceLocator.getInstance( getApplicationContext() ).getLocationHelper();
            if (!locationTracker.isActive())
            {
                // When the helper is not yet active, it is connected and the listener is
                // registered, so the first run waits for onLocationAvailable.
                locationTracker.connect();
                locationListener = new CombustionRefreshListener( this );
                locationTracker.addCallback( locationListener );

            }
            else
                refreshFuture = executor.scheduleAtFixedRate(newRefreshTask(), 0, REFRESH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);

            // The service registers itself with the progress view, so that view can trigger
            // performAction.
            AbstractRemoteProgressView.setListener( this );
        }
        else
        {
            // This branch also runs when a previous start already set up the tracker. The null
            // check stops a repeated start from adding a second schedule.
            if (refreshFuture== null)
                refreshFuture = executor.scheduleAtFixedRate(newRefreshTask(), 0, REFRESH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        }

        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // a new start intent is pending.
        return START_NOT_STICKY;
    }

    /**
     * Creates and returns the cv refresh task.
     * 
     * @return new {@link Runnable}
     */
    static Runnable newRefreshTask()
    {
        return new CombustionRefreshTask();
    }

    @Override
    public void onDestroy()
    {
        // The receiver registered in onCreate is unregistered here.
        unregisterReceiver( screenReceiver );

        // The listener is only non-null when this instance deferred scheduling to a location
        // callback.
        if (locationListener !=null )
            locationTracker.removeCallback( locationListener );

        Log.d("CombustionService", "Service destroyed");
        // shutdownNow cancels the repeating task and interrupts a run that is in progress.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("CombustionService", "Combustion Service created!");
        // A single thread means refresh runs execute one after another.
        executor = Executors.newSingleThreadScheduledExecutor();
        running = true;

        IntentFilter intentFilter = new IntentFilter( Intent.ACTION_SCREEN_ON );
        intentFilter.addAction( Intent.ACTION_SCREEN_OFF );
        screenReceiver = new CombustionScreenReceiver( this );
        registerReceiver( screenReceiver, intentFilter );
    }

    @Override
    public void performAction()
    {
        //re-request vehicle status
        if(!StateManager.getInstance( getApplicationContext() ).isRequestInProgress() && locationTracker.getLastLocation() != null) {
            VehicleServiceProxy.getInstance().requestVehicleStatus(true,
                    locationTracker.getLastLocation().getLatitude(),
                    locationTracker.getLastLocation().getLongitude());
        }
    }
}
