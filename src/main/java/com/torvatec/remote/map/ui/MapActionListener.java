/*
 * Receives a map option bar's button clicks and switch changes; extending ButtonStateListener lets
 * the same object also get the save-position button's state changes.
 */
package com.torvatec.remote.map.ui;

import com.torvatec.remote.map.ui.view.ButtonStateListener;

/**
 * Actions of the map's option bars.
 */
public interface MapActionListener extends ButtonStateListener {

    void onVehicleFinderClicked();

    void onDeviceLocationClicked();

    void onPositionClicked();

    void onChargingStationListClicked();

    void setSatelliteMode(boolean isSatellite);

    void setChargingStationsVisible(boolean visible);
}
