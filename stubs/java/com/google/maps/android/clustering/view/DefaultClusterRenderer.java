// Stand-in for android-maps-utils' DefaultClusterRenderer (com.google.maps.android.clustering.view)
// in the form the app's map layer uses: it puts the clusters its ClusterManager made on a
// com.velmeto.api VelmeTo map, a single item as a marker at its position with its anchor, a larger
// cluster as one marker at the cluster's position with the item count drawn by IconGenerator; the
// markers of the previous clustering are removed. getMarker(Marker) gives the item a marker shows.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.BitmapDescriptorFactory;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private final VelmeTo map;
    private final IconGenerator iconGenerator;
    // Replaced, never changed, by each clustering, so readers on other threads see whole states.
    private volatile Map<Marker, T> itemsByMarker = new LinkedHashMap<Marker, T>();
    private volatile Map<Marker, Cluster<T>> clustersByMarker = new LinkedHashMap<Marker, Cluster<T>>();

    public DefaultClusterRenderer(Context context, VelmeTo map, ClusterManager<T> clusterManager) {
        this.map = map;
        iconGenerator = new IconGenerator(context);
    }

    /** Replaces the markers on the map with those of the given clusters. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : itemsByMarker.keySet()) {
            marker.remove();
        }
        for (Marker marker : clustersByMarker.keySet()) {
            marker.remove();
        }
        Map<Marker, T> items = new LinkedHashMap<Marker, T>();
        Map<Marker, Cluster<T>> clusterMarkers = new LinkedHashMap<Marker, Cluster<T>>();
        for (Cluster<T> cluster : clusters) {
            MarkerOptions options = new MarkerOptions();
            // Two or more items make a cluster marker; by default android-maps-utils draws
            // clusters of up to four items as single markers.
            if (cluster.getSize() == 1) {
                T item = cluster.getItems().iterator().next();
                options.position(item.getPosition()).anchor(item.anchorU(), item.anchorV());
                onBeforeClusterItemRendered(item, options);
                items.put(map.addMarker(options), item);
            } else {
                options.position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                clusterMarkers.put(map.addMarker(options), cluster);
            }
        }
        itemsByMarker = items;
        clustersByMarker = clusterMarkers;
    }

    /** Sets up the marker of a single item before it is added; the default changes nothing. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /** Sets up the marker of a cluster before it is added; the default shows the item count. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
    }

    /** The item the marker shows, or null if it is not the marker of a single item. */
    public T getMarker(Marker marker) {
        // In android-maps-utils, getMarker goes the other way, from item to marker, and
        // getClusterItem does what this does.
        return itemsByMarker.get(marker);
    }

    /** The cluster the marker shows, or null if it is not the marker of a cluster. */
    public Cluster<T> getCluster(Marker marker) {
        return clustersByMarker.get(marker);
    }

    /** The markers of the single items, as of the last clustering. */
    public Collection<Marker> getItemMarkers() {
        return Collections.unmodifiableCollection(itemsByMarker.keySet());
    }
}
