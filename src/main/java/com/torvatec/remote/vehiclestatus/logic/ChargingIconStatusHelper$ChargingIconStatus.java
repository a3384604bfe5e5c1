package com.torvatec.remote.vehiclestatus.logic;

/**
 * All states of the charging icon.
 */
public enum ChargingIconStatusHelper$ChargingIconStatus {

    /**
     * DISCONNECTED is also the fallback for unknown or incomplete status and hides the icon in the
     * view.
     */
    CHARGING_ICON_STATUS_DISCONNECTED,
    CHARGING_ICON_STATUS_FLASHING_RED,
    CHARGING_ICON_STATUS_PULSING_BLUE,
    CHARGING_ICON_STATUS_STEADY_BLUE,
    CHARGING_ICON_STATUS_STEADY_GREEN,
    CHARGING_ICON_STATUS_STEADY_WHITE;

}
