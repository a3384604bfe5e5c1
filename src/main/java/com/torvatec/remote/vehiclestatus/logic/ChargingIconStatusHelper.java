/*
 * Maps a vehicle's connection and charging state to one of six icon states for the charging
 * indicator. The one-argument overload falls back to DISCONNECTED when the status or either
 * sub-status is missing, and otherwise passes both values to the two-argument overload. That
 * overload checks the connection first: only CONNECTED looks at the charging status. A connection
 * ERROR gives flashing red whatever the charging state is.
 */
package com.torvatec.remote.vehiclestatus.logic;

import de.torvatec.android.remote.model.dto.VehicleStatus;

public class ChargingIconStatusHelper {

    public static ChargingIconStatusHelper.ChargingIconStatus getChargingIconStatus(final VehicleStatus vehicleStatus) {
        // Any missing piece gives DISCONNECTED here, so the two-argument overload is never called
        // with a null connection status from this path.
        if ((vehicleStatus == null) || (vehicleStatus.getConnectionStatus() == null) || (vehicleStatus.getChargingStatus() == null)) {
            return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED;
        }

        return getChargingIconStatus(vehicleStatus.getConnectionStatus(), vehicleStatus.getChargingStatus());
    }

    /**
     * connectionStatus must be non-null, because a Java switch on a null enum throws
     * NullPointerException; chargingStatus may be null.
     */
    public static ChargingIconStatusHelper.ChargingIconStatus getChargingIconStatus(final VehicleStatus.ConnectionStatus connectionStatus, final VehicleStatus.ChargingStatus chargingStatus) {
        switch (connectionStatus) {
        case CONNECTED:
            if (chargingStatus == null) {
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED;
            }

            // Several charging states share an icon: WAITING_FOR_CHARGING and FINISHED_NOT_FULL
            // both give steady blue, and NOT_CHARGING and INVALID both give steady white.
            switch (chargingStatus) {
            case CHARGING:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_PULSING_BLUE;
            case WAITING_FOR_CHARGING:
               return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_STEADY_BLUE;
            case NOT_CHARGING:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_STEADY_WHITE;
            case FINISHED_NOT_FULL:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_STEADY_BLUE;
            case FINISHED_FULLY_CHARGED:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_STEADY_GREEN;
            case INVALID:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_STEADY_WHITE;
            case ERROR:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_FLASHING_RED;
            default:
                return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED;
            }
        case ERROR:
            return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_FLASHING_RED;
        case DISCONNECTED:
        // DISCONNECTED and any other connection value fall through to the same result.
        default:
            return ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED;
        }
    }


/**
 * All states of the charging icon.
 */
public static enum ChargingIconStatus {

    /**
     * Fallback value for missing or unknown input; ChargingIconView hides itself when it gets this
     * state.
     */
    CHARGING_ICON_STATUS_DISCONNECTED,
    CHARGING_ICON_STATUS_FLASHING_RED,
    CHARGING_ICON_STATUS_PULSING_BLUE,
    CHARGING_ICON_STATUS_STEADY_BLUE,
    CHARGING_ICON_STATUS_STEADY_GREEN,
    CHARGING_ICON_STATUS_STEADY_WHITE;

}
}
