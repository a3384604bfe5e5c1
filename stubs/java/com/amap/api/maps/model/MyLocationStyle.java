// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had here
// (see AMap): how the my-location layer is drawn (kept, not drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {

    int strokeColor;
    int radiusFillColor;

    public MyLocationStyle() {
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }
}
