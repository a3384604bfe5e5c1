// Stand-in for Google's map CameraUpdate (com.google.android.gms.maps): a camera move that
// GoogleMap applies to its current camera (see CameraUpdateFactory).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    /** zoom NaN keeps the current zoom; with bounds, target and zoom come from the bounds. */
    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, for a map of widthPx x heightPx. */
    CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
        if (bounds == null) {
            return new CameraPosition(target, Float.isNaN(zoom) ? current.zoom : zoom, current.tilt, current.bearing);
        }
        // Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom level.
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        double lngSpan = east >= west ? east - west : east + 360 - west;
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double fitWidth = Math.max(1, widthPx - 2 * padding) / density;
        double fitHeight = Math.max(1, heightPx - 2 * padding) / density;
        double zoomX = lngSpan == 0 ? Double.MAX_VALUE : log2(fitWidth * 360 / (lngSpan * 256));
        double zoomY = north == south ? Double.MAX_VALUE : log2(fitHeight / ((south - north) * 256));
        double centerLng = west + lngSpan / 2;
        LatLng center = new LatLng(latitudeOf((north + south) / 2), centerLng > 180 ? centerLng - 360 : centerLng);
        double fitZoom = Math.min(zoomX, zoomY);
        return new CameraPosition(center, fitZoom == Double.MAX_VALUE ? current.zoom : (float) fitZoom, current.tilt,
                current.bearing);
    }

    /** Mercator y of a latitude, 0 at 85.05°N to 1 at 85.05°S. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - mercatorY) * 2 * Math.PI)) - Math.PI / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
