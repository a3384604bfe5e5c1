/*
 * Started service that runs PhevRefreshTask on a single-thread scheduler, once immediately and
 * then every five minutes, with no location handling. It shares running and stateManager with the
 * task through static fields. onCreate creates the executor and registers a screen on/off
 * receiver, and onDestroy unregisters that receiver and shuts the executor down.
 */
package com.torvatec.remote.base.logic;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import de.torvatec.android.remote.communication.state.StateManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PhevRefreshService extends Service {

    /**
     * 5 × 60 × 1000 = 300000 ms between refresh runs.
     */
    private static final int REFRESH_INTERVAL_MILLIS = 5 * 60 * 1000; //5Min
    /**
     * This is an instance field, so repeated starts of the same instance find it set and don't
     * schedule again.
     */
    private ScheduledFuture<?> refreshFuture;
    /**
     * The executor is replaced in each onCreate, before onStartCommand uses it.
     */
    private static ScheduledExecutorService executor;
    static boolean running;
    static StateManager stateManager;
    private BroadcastReceiver screenReceiver;

    @Override
    public IBinder onBind( Intent intent )
    {
        return null;
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId )
    {
        Log.d("PhevRefreshService", "PhevRefreshService gestartet!");
        // the task reads stateManager at once, so it is set before the first run is scheduled
        stateManager = StateManager.getInstance(getApplicationContext());
        if (refreshFuture == null)
            refreshFuture = executor.scheduleAtFixedRate(newRefreshTask(), 0, REFRESH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // a new start intent is pending.
        return START_NOT_STICKY;
    }

    /**
     * Creates and returns the phev refresh task.
     * 
     * @return new {@link Runnable}
     */
    private static Runnable newRefreshTask()
    {
        return new PhevRefreshTask();

    }

    @Override
    public void onDestroy()
    {
        unregisterReceiver( screenReceiver );
        // shutdownNow cancels the repeating task and interrupts a run that is in progress.
        executor.shutdownNow();
        Log.d("PhevRefreshService", "Service destroyed");
        super.onDestroy();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d("PhevRefreshService", "Service created!");
        executor = Executors.newSingleThreadScheduledExecutor();
        running = true;

        IntentFilter intentFilter = new IntentFilter( Intent.ACTION_SCREEN_ON );
        intentFilter.addAction( Intent.ACTION_SCREEN_OFF );
        screenReceiver = new PhevScreenReceiver( this );
        registerReceiver( screenReceiver, intentFilter );

    }

}
