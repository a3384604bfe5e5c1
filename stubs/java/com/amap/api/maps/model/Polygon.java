// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had
// here (see AMap): a polygon on the map, kept with the options it was made from.
package com.amap.api.maps.model;

public final class Polygon {

    final PolygonOptions options;

    /** Made by AMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
