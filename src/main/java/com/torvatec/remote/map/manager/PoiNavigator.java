/*
 * Static helpers for a POI's favorite status and for navigation. addFavorite flags a charging
 * station's own record. For other types it reuses or creates a PoiRecord filed under
 * MY_DESTINATIONS, and a dropped pin also gets a fixed name and a local broadcast. removeFavorite
 * acts on an AllPoiRecord: a charging station only loses the flag, while other POIs have their
 * record deleted.
 */
package com.torvatec.remote.map.manager;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torvatec.remote.util.NavigationUtils;
import com.torvatec.remote.util.PoiQueries;

import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.common.PoiHelper.PoiUsage;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.Poi.PoiType;

import us.bmw.remote.R;

public class PoiNavigator
{

    public static void addFavorite(Context context, Poi poi)
    {
        // Charging stations keep their own record and receive only the favorite flag and a
        // timestamp in milliseconds.
        if (poi.getType() != null && poi.getType().equals(PoiType.CHARGING_STATION))
        {
            ChargingstationRecord record = PoiQueries.getChargingStationRecord(poi);
            record.setFavorite(true);
            record.setFavoriteDate(System.currentTimeMillis());
            record.save();

        } else
        {

            // Reuses the existing favorite record when the lookup finds one; otherwise a new
            // record is built from the POI.
            PoiRecord poiRecord = PoiQueries.getFavoritePoiRecord(poi);
            if (poiRecord == null)
                poiRecord = PoiHelper.toPoiRecord(poi);

            poiRecord.setLocalSearchId(PoiUsage.MY_DESTINATIONS.getValue());
            poiRecord.setFavorite(true);

            // Dropped pins get a fixed localized name, and the broadcast action for removing the
            // dropped pin is sent through the app's local broadcast manager.
            if (poi.getType() != null && poi.getType().equals(PoiType.DROPPED_PIN)) { // is new pois
                poiRecord.setName(context.getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_HEADLINE_ADDRESS));
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.torvatec.remote.map.removeDroppedPin"));
            }
            poiRecord.setFavoriteDate(System.currentTimeMillis());
            poiRecord.save();
        }
    }

    /**
     * Starts navigation to the POI in a maps app on the phone.
     */
    public static void navigateTo(Context context, Poi poi)
    {
        NavigationUtils.startNavigation(context, poi, poi.getName());
    }

    public static void markFavorite(Context context, Poi poi)
    {
        addFavorite(context, poi);
    }

    public static void removeFavorite(AllPoiRecord poi)
    {
        // Only records flagged favorite (value 1) are changed; all others are left as they are.
        if (poi.getFavorite() == 1)
        {
            // The stored type is compared as text with the enum constant's name.
            if (poi.getType() != null && poi.getType().equals(PoiType.CHARGING_STATION.name()))
            {
                ChargingstationRecord poiRecord = ChargingstationRecord.get(poi.getOrigID());
                poiRecord.setFavorite(false);
                poiRecord.save();
            } else
            {
                // Other POIs lose their whole PoiRecord, looked up by the original id, rather than
                // only the favorite flag.
                PoiRecord record = PoiRecord.get(poi.getOrigID());
                record.delete();
            }
        }
    }
}
