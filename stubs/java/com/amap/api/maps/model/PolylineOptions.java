// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had
// here (see AMap): the options of a new polyline (the app sets none).
package com.amap.api.maps.model;

public final class PolylineOptions {

    public PolylineOptions() {
    }
}
