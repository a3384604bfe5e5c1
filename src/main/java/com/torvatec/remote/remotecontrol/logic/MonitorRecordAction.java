/*
 * Location callback that resumes a vehicle-finder history record once a location is available. It
 * hands the record back to RemoteServiceMonitor.restoreService, then detaches itself from the
 * LocationHelper, so the restore runs once for this callback.
 */
package com.torvatec.remote.remotecontrol.logic;

import com.torvatec.remote.map.manager.LocationCallback;
import com.torvatec.remote.map.manager.LocationHelper;

import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords;

class MonitorRecordAction implements LocationCallback {
    final RemoteServiceMonitor monitor;
    final RemoteServicesHistoryRecords.HistoryRecord record;
    final LocationHelper request;

    MonitorRecordAction(RemoteServiceMonitor monitor, RemoteServicesHistoryRecords.HistoryRecord record, LocationHelper request) {
        this.monitor=monitor;
        this.record=record;
        this.request=request;
    }

    @Override
    public void onGpsEnabled() {

    }

    @Override
    public void onLocationAvailable() {
        monitor.restoreService(record);
        request.removeCallback(this);
    }

    @Override
    public void onLocationUnavailable() {

    }
}
