// Stand-in for android-maps-utils' ClusterManager (com.google.maps.android.clustering) in the form
// the app's map layer uses (a com.velmeto.api VelmeTo map instead of Google's). It keeps the items,
// groups those lying within CLUSTER_DISTANCE_DP of each other at the camera's zoom into clusters
// (again whenever the zoom changes), hands the clusters to its renderer, which puts their markers
// on the map, and passes info-window clicks on those markers to the listeners.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements VelmeTo.OnCameraChangeListener, VelmeTo.OnInfoWindowClickListener {

    /** Items closer than this on screen (in dp, along either axis) share a cluster. */
    static final double CLUSTER_DISTANCE_DP = 100;

    public interface OnClusterInfoWindowClickListener<T extends ClusterItem> {
        void onClusterInfoWindowClick(Cluster<T> cluster);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    /** The markers of the single items on the map. */
    public final class MarkerCollection {
        private MarkerCollection() {
        }

        /** The markers of the last clustering; the collection is not changed by later ones. */
        public Collection<Marker> getMarkers() {
            return renderer.getItemMarkers();
        }
    }

    private final VelmeTo map;
    private final List<T> items = new ArrayList<T>();
    private final MarkerCollection markerCollection = new MarkerCollection();
    private DefaultClusterRenderer<T> renderer;
    private float clusteredZoom = Float.NaN;
    private OnClusterInfoWindowClickListener<T> clusterInfoWindowClickListener;
    private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public ClusterManager(Context context, VelmeTo map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<T>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        // Only swaps the renderer: the old one's markers stay on the map and nothing is clustered
        // again, while android-maps-utils reclusters after a renderer change.
        this.renderer = renderer;
    }

    public void setOnClusterInfoWindowClickListener(OnClusterInfoWindowClickListener<T> listener) {
        clusterInfoWindowClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public MarkerCollection getMarkerCollection() {
        return markerCollection;
    }

    /** Groups the items at the camera's current zoom and has the renderer show the clusters. */
    public void cluster() {
        // Runs on the calling thread, so the markers are in place when this returns;
        // android-maps-utils clusters in a background task.
        clusteredZoom = map.getCameraPosition().zoom;
        double worldDp = 256 * Math.pow(2, clusteredZoom);
        int count = items.size();
        double[] x = new double[count];
        double[] y = new double[count];
        for (int i = 0; i < count; i++) {
            LatLng position = items.get(i).getPosition();
            x[i] = (position.longitude + 180) / 360 * worldDp;
            double sin = Math.sin(Math.toRadians(position.latitude));
            y[i] = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldDp;
        }
        // Each item not yet taken starts a cluster that takes every free item near it.
        Set<Cluster<T>> clusters = new LinkedHashSet<Cluster<T>>();
        boolean[] taken = new boolean[count];
        for (int i = 0; i < count; i++) {
            if (taken[i]) {
                continue;
            }
            Cluster<T> cluster = new Cluster<T>();
            for (int j = i; j < count; j++) {
                if (!taken[j] && Math.abs(x[j] - x[i]) < CLUSTER_DISTANCE_DP && Math.abs(y[j] - y[i]) < CLUSTER_DISTANCE_DP) {
                    taken[j] = true;
                    cluster.add(items.get(j));
                }
            }
            clusters.add(cluster);
        }
        renderer.onClustersChanged(clusters);
    }

    /** Clusters again when the zoom differs from the last clustering. */
    @Override
    public void onCameraChange(CameraPosition position) {
        if (position.zoom != clusteredZoom) {
            cluster();
        }
    }

    /** Hands a click on a cluster's or an item's info window to its listener. */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            if (clusterInfoWindowClickListener != null) {
                clusterInfoWindowClickListener.onClusterInfoWindowClick(cluster);
            }
            return;
        }
        T item = renderer.getMarker(marker);
        if (item != null && itemInfoWindowClickListener != null) {
            itemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
        }
    }
}
