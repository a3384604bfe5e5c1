// Stand-in for Google's map Projection (com.google.android.gms.maps): converts between screen
// pixels and positions for the camera it was taken at (Web Mercator, camera target at the centre
// of the padded map; tilt and bearing are not drawn, so they are left out).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class Projection {

    private final double worldPx;
    private final double originX;
    private final double originY;

    Projection(CameraPosition camera, float density, int centerX, int centerY) {
        worldPx = 256 * density * Math.pow(2, camera.zoom);
        originX = (camera.target.longitude + 180) / 360 * worldPx - centerX;
        originY = CameraUpdate.mercatorY(camera.target.latitude) * worldPx - centerY;
    }

    public Point toScreenLocation(LatLng location) {
        double x = (location.longitude + 180) / 360 * worldPx - originX;
        double y = CameraUpdate.mercatorY(location.latitude) * worldPx - originY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = (point.x + originX) / worldPx * 360 - 180;
        double latitude = CameraUpdate.latitudeOf((point.y + originY) / worldPx);
        return new LatLng(latitude, longitude);
    }
}
