/*
 * Provides map helpers: a screen-based radius estimate from the map's projection, point-to-point
 * distance through the map library, and a check of shared intent text for short map links.
 * getVisibleRadius measures the default display and passes its size on to getScreenRadius.
 */
package com.torvatec.remote.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.Display;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.VelmeToUtil;
import com.velmeto.api.maps.Projection;
import com.velmeto.api.maps.model.LatLng;

import de.torvatec.android.common.util.Logger;

public class MapUtils {

    /**
     * Returns the radius (in meter) from the center of the screen to the outer border of the screen
     * 
     * @return radius in meters
     */
    public static float getVisibleRadius(Activity activity, VelmeTo map) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return getScreenRadius(map, screenSize);
    }

    /**
     * Projects the top-left corner (0,0) and the bottom-right corner (screenSize) to coordinates
     * and halves the distance between them, which gives half the screen diagonal in meters.
     * Example: a 1080x1920 screen whose corners lie 2000 m apart yields 1000.
     */
    public static float getScreenRadius(VelmeTo map, Point screenSize) {
        Projection project = map.getProjection();
        LatLng edgePoint0 = project.fromScreenLocation(new Point(0, 0));
        LatLng edgePoint1 = project.fromScreenLocation(screenSize);
        float[] result = new float[1];
        Location.distanceBetween(edgePoint0.latitude, edgePoint0.longitude, edgePoint1.latitude,
                edgePoint1.longitude, result);

        return result[0] / 2.0f;
    }

    /**
     * Calculates the distance between two GPS points in meters.
     */
    public static float distanceBetween(LatLng point1, LatLng point2) {
        return VelmeToUtil.distanceBetween(point1.latitude, point1.longitude, point2.latitude,
                point2.longitude);
    }

    /**
     * Returns whether the incoming intent stands for a Google-maps short URL or not.
     */
    public static boolean isGoogleMapsShortLink(Intent intent) {
        boolean containsUrl = false;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String content = extras.getString(Intent.EXTRA_TEXT);
            if (content != null && !content.isEmpty()) {
                String loweredContent = content.toLowerCase();
                Logger.debug("MapUtils", "Searching '%s' for '%s' and '%s'", loweredContent, "http",
                        "//goo.gl/maps/");
                containsUrl = loweredContent.contains("http")
                        && loweredContent.contains("//goo.gl/maps/");
            }
        }
        return containsUrl;
    }
}
