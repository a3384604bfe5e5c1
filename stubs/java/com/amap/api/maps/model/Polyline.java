// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had
// here (see AMap): a polyline on the map, kept with the options it was made from.
package com.amap.api.maps.model;

public final class Polyline {

    final PolylineOptions options;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
