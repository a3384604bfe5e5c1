// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had
// here (see AMap): a circle on the map, kept with the options it was made from.
package com.amap.api.maps.model;

public final class Circle {

    final CircleOptions options;

    /** Made by AMap.addCircle. */
    public Circle(CircleOptions options) {
        this.options = options;
    }
}
