/*
 * Started service that resumes tracking of a remote command that history still shows as active. It
 * takes the last history record. If that record is active and no request is running, it restores
 * the record's service type in RemoteServiceController and StateManager and asks StateManager for
 * the state again. A vehicle-finder record first waits for a location through MonitorRecordAction
 * when the location helper is not yet active. Every path returns START_NOT_STICKY, so the system
 * does not restart the service by itself.
 */
package com.torvatec.remote.remotecontrol.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvatec.remote.map.manager.LocationHelper;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.remotehistory.history.HistoryManager;

import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords;

public class RemoteServiceMonitor extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        final RemoteServicesHistoryRecords.HistoryRecord mostRecent=HistoryManager.getInstance(getApplicationContext()).getRecords().getLastRecord();

        if (mostRecent==null||!mostRecent.isActive())
            return START_NOT_STICKY;

        // Skips the restore when a request is already in progress, so the running command's
        // service type is not overwritten.
        if (StateManager.getInstance(getApplicationContext()).isRequestInProgress())
            return START_NOT_STICKY;

        if (mostRecent.getServiceType()==ServiceStatusData.ServiceType.VEHICLE_FINDER){
            LocationHelper request=ServiceLocator.getInstance(getApplicationContext()).getLocationHelper();
            if (!request.isActive()){
                // Connects first and resumes only from the callback once a location is available.
                request.connect();
                request.addCallback(new MonitorRecordAction(this, mostRecent, request));
            }else
                restoreService(mostRecent);
        }else
            restoreService(mostRecent);

        return START_NOT_STICKY;
    }

    final void restoreService(RemoteServicesHistoryRecords.HistoryRecord mostRecent) {
        RemoteServiceController.getInstance().setCurrentServiceType(mostRecent.getServiceType());
        RemoteServiceController.getInstance().requestService(mostRecent.getServiceType());
        StateManager.getInstance(getApplicationContext()).markActiveVehicle();
        StateManager.getInstance(getApplicationContext()).requestState(mostRecent.getServiceType(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
