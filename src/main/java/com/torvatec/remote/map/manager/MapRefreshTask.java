/*
 * When run, this delayed task makes MapManager search for POIs around the current camera centre.
 */
package com.torvatec.remote.map.manager;

class MapRefreshTask extends DelayedTask {
    final MapManager mapManager;

    MapRefreshTask(MapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    protected void execute() {
        mapManager.searchPoisAtCamera();
    }
}
