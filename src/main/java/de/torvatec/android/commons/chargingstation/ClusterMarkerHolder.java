/*
 * Keeps one static marker shared by all callers; release clears it when refCount is below one,
 * then lowers refCount.
 */
package de.torvatec.android.commons.chargingstation;

import com.velmeto.api.maps.model.Marker;

public class ClusterMarkerHolder {
    private static Marker marker;
    private static double distanceThreshold = 0.011;
    private static int refCount = 0;

    public static void release () {
        if (refCount < 1) {
            ClusterMarkerHolder.marker = null;
        }
        refCount--;
    }
}
