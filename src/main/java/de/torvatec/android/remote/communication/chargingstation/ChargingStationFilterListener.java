/*
 * Receives filter options, with cached true for stored or empty placeholder options and false for
 * server results, and receives errors through ErrorListener.
 */
package de.torvatec.android.remote.communication.chargingstation;

import de.torvatec.android.remote.communication.common.ErrorListener;
import de.torvatec.android.remote.model.dto.ChargingStationFilterOptions;

public interface ChargingStationFilterListener extends ErrorListener {
    void onFilterOptionsChanged(ChargingStationFilterOptions options, boolean cached);
}
