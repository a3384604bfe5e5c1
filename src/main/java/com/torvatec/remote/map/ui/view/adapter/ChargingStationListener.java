package com.torvatec.remote.map.ui.view.adapter;

import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;

/**
 * Told when an entry of the charging-station list (or a stored POI) is picked.
 */
public interface ChargingStationListener {

    void showChargingStation(ChargingstationRecord record);

    void showPoiRecord(AllPoiRecord poiRecord);

    /**
     * Asks to start navigation to the POI, unlike showPoiRecord, which only shows it.
     */
    void navigateToPoi(AllPoiRecord poiRecord);
}
