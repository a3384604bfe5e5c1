package com.torvatec.remote.map.ui.view.cluster;

import android.app.Activity;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.MarkerOptions;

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

    /**
     * The map tells its markers apart by title (MapManager.onMarkerClick): a station's marker has
     * the station's name, a cluster's the number of its stations.
     */
    @Override
    protected void onBeforeClusterItemRendered(ChargingStationItem item, MarkerOptions markerOptions) {
        // The title is set last, so it replaces any title set earlier for this item.
        markerOptions.title(item.getName());
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ChargingStationItem> cluster, MarkerOptions markerOptions) {
        // super runs first so its rendering stays; only the title is set after it. A cluster of 12
        // stations gets the title "12".
        super.onBeforeClusterRendered(cluster, markerOptions);
        markerOptions.title(String.valueOf(cluster.getSize()));
    }
}
