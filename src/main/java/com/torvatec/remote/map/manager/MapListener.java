/*
 * Callbacks that MapManager uses to drive the map screen: showing POIs, dimming the car and user
 * buttons, reporting search progress and closing panels.
 */
package com.torvatec.remote.map.manager;

import com.velmeto.api.maps.model.Marker;

import de.torvatec.android.remote.model.dto.Poi;

public interface MapListener {

    void showPoiAt(int position);

    void setCarDimmed(boolean positionInvalid);

    void setMeDimmed(boolean dimmed);

    void showPoi(Poi poi);

    void onMarkerInfoWindowClick(Marker marker);

    void refreshSearch();

    void onSearchStarted();

    void onSearchFinished();

    void setVehicleFinderGpsEnabled(boolean enabled);

    void hideOpenPanels();
}
