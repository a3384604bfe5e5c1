/*
 * Static lookups against the local charging station and POI content tables that return the first
 * matching record, converting it to a Poi in the charging station case.
 */
package com.torvatec.remote.util;

import com.robotoworks.mechanoid.db.SQuery;

import de.torvatec.android.commons.chargingstation.ChargingStationItem;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.remote.model.dto.Poi;

public class PoiQueries {
    /**
     * Matches the record whose station id equals the item's id and hands it to PoiHelper.toPoi.
     */
    public static Poi getPoiForChargingStation(ChargingStationItem csi) {
        // The column name is spelled charginstationId as it stands in the query.
        return PoiHelper.toPoi((ChargingstationRecord) SQuery.newQuery()
                .expr("charginstationId", " = ", csi.getChargingStationId())
                .selectFirst(CDCommContract.Chargingstation.CONTENT_URI));
    }

    public static ChargingstationRecord getChargingStationRecord(Poi poi) {
        // The poi's server id is used as the station id below, so any type other than
        // CHARGING_STATION is rejected first.
        if (!poi.getType().equals(Poi.PoiType.CHARGING_STATION)) {
            throw new IllegalArgumentException("Poi must be of type charging station: " + poi);
        }
        return (ChargingstationRecord) SQuery.newQuery()
                .expr("charginstationId", " = ", poi.getServerId())
                .selectFirst(CDCommContract.Chargingstation.CONTENT_URI);
    }

    public static PoiRecord getFavoritePoiRecord(Poi poi) {
        // Finds a favorite by exact equality of latitude and longitude together with favorite = 1,
        // so coordinates that differ even slightly match nothing.
        return (PoiRecord) SQuery.newQuery()
                .expr("lat", " = ", poi.getLatitude())
                .expr("lon", " = ", poi.getLongitude())
                .expr("favorite", " = ", 1)
                .selectFirst(CDCommContract.Poi.CONTENT_URI);
    }
}
