/*
 * MapManager registers this observer on the location-providers setting. Each change posts a
 * LocationObserverTask to the manager's handler, so the map's location state is refreshed on that
 * handler's thread.
 */
package com.torvatec.remote.map.manager;

import android.database.ContentObserver;
import android.os.Handler;

class LocationObserver extends ContentObserver {
    final MapManager mapManager;

    LocationObserver(MapManager mapManager, Handler handler) {
        super(handler);
        this.mapManager = mapManager;
    }

    @Override
      public void onChange(boolean  selfChange) {
        super .onChange(selfChange);
        mapManager.handler.post(new LocationObserverTask(this));

    }
}
