/*
 * Reacts to a new camera position, but only while the map fragment is visible and added. If
 * charging stations are enabled for the selected vehicle, the station manager gets the position,
 * map and current vehicle status. Stations are loaded only when the manager returns true.
 */
package com.torvatec.remote.map.ui;

import com.velmeto.api.maps.model.CameraPosition;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.commons.chargingstation.ClusterMarkerHolder;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import com.torvatec.remote.util.PreferencesStore;

class MapCameraUpdater implements Runnable {
    final MapFragment fragment;
    final CameraPosition position;

    MapCameraUpdater(MapFragment mapFragment, CameraPosition cameraPosition) {
        fragment = mapFragment;
        position = cameraPosition;
    }

    @Override
    public void run() {
        if (fragment.isVisible() && fragment.isAdded()) {
            if (PreferencesStore.isChargingStationsVisible(fragment.getActivity(),
                    VehicleServiceProxy.getInstance().getSelectedVin())) {
                VehicleStatus vs = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
                if (fragment.chargingStationManager.onCenter(position, fragment.map, vs)) {
                    fragment.loadChargingStations();
                }
            }
            // Runs whenever the fragment is showing, even when charging stations are hidden.
            ClusterMarkerHolder.release();
        }
    }
}
