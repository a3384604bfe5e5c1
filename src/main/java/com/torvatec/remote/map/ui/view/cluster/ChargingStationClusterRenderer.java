package com.torvatec.remote.map.ui.view.cluster;

import android.app.Activity;

import com.google.maps.android.clustering.ClusterManager;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.CameraPosition;

import de.torvatec.android.commons.chargingstation.ChargingStationItem;
import de.torvatec.android.communicate.common.MobilityAlgorithm;

/**
 * The map's charging-station renderer: follows the camera, and reloads the stations around a
 * camera position on request.
 */
public class ChargingStationClusterRenderer extends de.torvatec.android.commons.chargingstation.ChargingStationClusterRenderer {

    public ChargingStationClusterRenderer(Activity activity, VelmeTo map, ClusterManager<ChargingStationItem> clusterManager,
            MobilityAlgorithm.ReachabilityCalculation reachability, boolean filterReachable) {
        super(activity, map, clusterManager, reachability, filterReachable);
    }

    /**
     * Keeps the camera the next reclustering reloads the stations around.
     */
    public void updateCamera(CameraPosition cameraPosition) {
        setCameraPosition(cameraPosition);
    }

    public void recalculate(CameraPosition cameraPosition) {
        refreshStations(cameraPosition);
    }
}
