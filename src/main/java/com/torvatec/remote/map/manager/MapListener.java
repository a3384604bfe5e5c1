package com.torvatec.remote.map.manager;

import com.velmeto.api.maps.model.Marker;

import de.torvatec.android.remote.model.dto.Poi;

/**
 * Callbacks from MapManager to the hosting UI. Every call is optional, because the manager checks
 * for a null listener at most call sites.
 */
public interface MapListener {

    void onPoiIndexSelected(int position);

    void onPositionInvalidChanged(boolean positionInvalid);

    void onTrackingStateChanged(boolean trackingEnabled);

    void onPoiSelected(Poi poi);

    void onMarkerSelected(Marker marker);

    void onSearchReset();

    void onSearchStateChanged(boolean searching, int resultsCount);

    void onGpsStateChanged(boolean enabled);

    void onPoisCleared();

    void onPoisUpdated();
}
