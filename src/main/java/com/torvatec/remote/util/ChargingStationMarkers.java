package com.torvatec.remote.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.google.maps.android.ui.IconGenerator;

import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.HashMap;
import java.util.Map;

import us.bmw.remote.R;

/**
 * Helper class to generate the markers for charging stations.
 */
public class ChargingStationMarkers {

    /**
     * Created lazily from the first context passed in and then reused for every icon, so calls
     * must stay on one thread.
     */
    private static IconGenerator iconGenerator = null;

    /**
     * Icons are cached for the process lifetime by availability, partner flag and variant. The
     * cache is never cleared, so layout or resource changes need a restart to show.
     */
    private static Map<String, Bitmap> iconCache = new HashMap<String, Bitmap>();

    /**
     * Creates the custom marker for a charging station (POI).
     *
     * @param context
     *              Context used to access the charging station layout and save the charging station icon.
     * @param poi
     *              Charging station.
     * @return
     *              Charging stations icon.
     */
    public static Bitmap getMarkerIcon(Context context, ChargingstationRecord poi) {
        // only marker without availability so far
        String markerKey = buildMarkerKey(poi,true);
        Bitmap icon = null;
        if (iconCache.containsKey(markerKey)) {
            icon = iconCache.get(markerKey);
        }
        else {
            // Inflated without a parent because the view is only rendered into a bitmap.
            View markerBackground = LayoutInflater.from(context).inflate(R.layout.hero_map_fragment_marker_simple, null);
            if (poi.getPreferredPartner()) {
                markerBackground.findViewById(R.id.preferredPartner).setVisibility(View.VISIBLE);
            }
            else {
                markerBackground.findViewById(R.id.preferredPartner).setVisibility(View.GONE);
            }

            if (iconGenerator == null) {
                iconGenerator = new IconGenerator(context);
            }
            // The background is cleared on every call because the generator is shared between
            // icons.
            iconGenerator.setBackground(null);
            iconGenerator.setContentView(markerBackground);
            icon = iconGenerator.makeIcon();
            iconCache.put(markerKey, icon);
        }
        return icon;
    }

    /**
     * Return an icon representing a given charging station availability.
     *
     * @param availability the charging station availability
     * @return a resource representing the given charging station availability.
     */
    public static int getAvailabilityIconRes(Poi.Availability availability) {
        int markerRes = R.drawable.ic_map_poi_status_white;
        switch (availability) {
            case AVAILABLE:
                markerRes = R.drawable.ic_map_poi_status_green;
                break;
            case OUT_OF_ORDER:
            case OCCUPIED:
                markerRes = R.drawable.ic_map_poi_status_red;
                break;
            case CRITICAL:
                markerRes = R.drawable.ic_map_poi_status_orange;
                break;
        }
        return markerRes;
    }

    /**
     * Return an icon representing a given charging station availability.
     *
     * @param availability the encoded charging station availability as String.
     * @return a resource representing the given charging station availability.
     */
    public static int getAvailabilityIconRes(String availability) {
        // Throws IllegalArgumentException for names that are not Availability constants and
        // NullPointerException for null.
        return getAvailabilityIconRes(Poi.Availability.valueOf(availability));
    }

    /**
     * Generates a key for the markers map.
     *
     * @param poi
     *              POI
     * @param simpleMarker
     *              whether the key is meant for the simple marker variant
     * @return
     *              returns a String which can be used as a key in a map
     */
    private static String buildMarkerKey(
            ChargingstationRecord poi,
            boolean simpleMarker) {
        StringBuilder mapKey = new StringBuilder();

        mapKey.append("charging_station");
        mapKey.append("_").append(poi.getAvailability());
        if (poi.getPreferredPartner()) {
            mapKey.append("_Preferred");
        }
        if (simpleMarker) {
            mapKey.append("_Simple");
        }

        return mapKey.toString();
    }

}
