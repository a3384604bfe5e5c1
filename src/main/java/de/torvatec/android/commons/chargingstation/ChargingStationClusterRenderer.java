/*
 * Renders charging station clusters on the map and, after each clustering pass, starts a
 * background load of fresh data for the stations in view. Call setCameraPosition first:
 * onClustersChanged only calls refreshStations once a camera position is stored, and the load task
 * reads that stored position before it runs. refreshStations copies the current markers and hands
 * them to LoadChargingStationsTask, which filters them with getVisibleBounds and sends the
 * matching station ids out as an operation.
 */
package de.torvatec.android.commons.chargingstation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.view.Display;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.Projection;
import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.MobilityAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public abstract class ChargingStationClusterRenderer
    extends DefaultClusterRenderer<ChargingStationItem>
{
    private final double paddingDegrees = 1e-5;
    protected final Activity activity;
    private final VelmeTo map;
    private final boolean filterReachable;
    private final ClusterManager<ChargingStationItem> clusterManager;
    protected CameraPosition cameraPosition;

    /**
     * Its ordinal is sent with every station request, so it must not be null; the load task calls
     * ordinal() on it.
     */
    private MobilityAlgorithm.ReachabilityCalculation reachability;
    public ChargingStationClusterRenderer(final Activity activity, final VelmeTo map, final ClusterManager<ChargingStationItem> clusterManager, MobilityAlgorithm.ReachabilityCalculation reachability, boolean filterReachable) {
        super(activity, map, clusterManager);
        this.activity = activity;
        this.map = map;
        this.clusterManager = clusterManager;
        this.reachability = reachability;
        this.filterReachable = filterReachable;
    }

    @Override
    public void onClustersChanged(final Set<? extends Cluster<ChargingStationItem>> clusters) {
        super.onClustersChanged(clusters);
        // Without a stored camera position no load starts, so clustering that finishes before
        // setCameraPosition refreshes nothing.
        if (this.cameraPosition != null) {
            L.logMessage ( "clustering finished");
            refreshStations(this.cameraPosition);
        }
    }


    public void setCameraPosition(CameraPosition cp) {
        this.cameraPosition = cp;
    }

    /**
     * Camera target of the latest refresh; package-private because LoadChargingStationsTask also
     * writes it before each load.
     */
    Location lastLocation;

    // Load Stations for map cluster


    public void refreshStations(CameraPosition cp) {
        if (lastLocation == null) {
            lastLocation = new Location("map");
        }
        lastLocation.setLatitude(cp.target.latitude);
        lastLocation.setLongitude(cp.target.longitude);
        // A copy of the marker collection is handed to a background task, so the map may still
        // change the live collection meanwhile.
        final Collection<Marker> markers = new ArrayList<Marker>(this.clusterManager.getMarkerCollection().getMarkers());
        // THREAD_POOL_EXECUTOR lets loads run in parallel instead of queuing on the default serial
        // executor; the renderer is passed twice, for bounds and for marker lookup.
        new LoadChargingStationsTask(this, this, cp.target, reachability, filterReachable).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, markers);
    }

    /**
     * Returns the coordinates of top left and bottom right defined by our visible area
     */
    final LatLng[] getVisibleBounds() {
        LatLng[] bounds;

        // With no map this returns null, and the load task then matches no station.
        if (this.map == null) {
            bounds = null;
        }
        else {
            float[] distanceArray = new float[3];
            Projection projection = this.map.getProjection();
            // find the points of the map visible on the screen
            LatLng topLeft = projection.fromScreenLocation(new Point(0, 0));
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            LatLng bottomRight = projection.fromScreenLocation(size);
            Location.distanceBetween(topLeft.latitude, topLeft.longitude, topLeft.latitude, bottomRight.longitude, distanceArray);
            // Padding is 20% of the top edge's length in metres, turned into degrees at
            // paddingDegrees per metre: a 5000 m wide view gives 1000 m, so every edge moves
            // outward by 0.01 degrees.
            long padding = Math.round(distanceArray[0] * .20);
            topLeft.longitude = topLeft.longitude - paddingDegrees * padding;
            bottomRight.longitude = bottomRight.longitude + paddingDegrees * padding;
            topLeft.latitude = topLeft.latitude + paddingDegrees * padding;
            bottomRight.latitude = bottomRight.latitude - paddingDegrees * padding;
            bounds = new LatLng [] {topLeft, bottomRight};
        }
        return bounds;
    }

    protected Context getActivityContext() {
        return activity;
    }

}
