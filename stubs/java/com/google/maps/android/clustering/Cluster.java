// Stand-in for android-maps-utils' Cluster (com.google.maps.android.clustering) in the form the
// app's map layer uses: items that lie near each other at the camera's zoom, placed at their
// mean position. Made by ClusterManager.cluster().
package com.google.maps.android.clustering;

import com.velmeto.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Cluster<T extends ClusterItem> {

    private final List<T> items = new ArrayList<T>();
    private double latitudeSum;
    private double longitudeSum;

    void add(T item) {
        items.add(item);
        latitudeSum += item.getPosition().latitude;
        longitudeSum += item.getPosition().longitude;
    }

    public LatLng getPosition() {
        return new LatLng(latitudeSum / items.size(), longitudeSum / items.size());
    }

    public Collection<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public int getSize() {
        return items.size();
    }
}
