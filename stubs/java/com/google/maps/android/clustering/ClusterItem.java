// Stand-in for android-maps-utils' ClusterItem (com.google.maps.android.clustering) in the form
// the app's map layer uses: positions are com.velmeto.api LatLngs, and each item says where its
// marker image is anchored.
package com.google.maps.android.clustering;

import com.velmeto.api.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    /** Horizontal anchor of the item's marker image, 0 (left) to 1 (right). */
    float anchorU();

    /** Vertical anchor of the item's marker image, 0 (top) to 1 (bottom). */
    float anchorV();
}
