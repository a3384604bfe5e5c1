/*
 * Keeps the map's clustered charging-station markers in step with station rows from the database,
 * and decides when a new station search should be requested. The constructor reads the marker
 * anchor values and the selected vehicle. updateFromCursor then either rebuilds every marker from
 * a cursor or updates the existing ones in place, and it derives the refresh distance that
 * onCenter uses. refreshStations compares the camera target with the position saved in
 * preferences, saves the new position and launches GetChargingstationsStaticOperation when the
 * remaining range changed or the camera moved more than 1500 m. stationsById mirrors the items
 * held by the cluster manager, so the two are cleared together.
 */
package de.torvatec.android.commons.chargingstation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.util.TypedValue;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.CameraPosition;
import com.velmeto.api.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.commons.DimenResourceIds;
import de.torvatec.android.commons.prefs.CommonPreferences;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.communicate.ops.GetChargingstationsStaticOperation;
import de.torvatec.android.communicate.sqlite.ChargingSmallRecord;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.utils.CarTools;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChargingStationMapManager
{
    /**
     * Static, so every instance shares it and each new manager's constructor overwrites it;
     * refreshStations reads it for the calculation kind and the body-type flag.
     */
    private static VehicleList.Vehicle selectedVehicle;

    private final ChargingStationClusterRenderer listener;

    /**
     * ChargingStationItems by id, in order to
     * check if the item is still available in the database
     */
    private final Hashtable<Long, ChargingStationItem> stationsById;

    /**
     * Location object which stores the coordinates which
     * were last fetched
     */
    private final Location lastLocation;

    /**
     * Distance in km from the last location, in order to decide
     * if a new refresh is required
     */
    private static long refreshDistanceKm = 1000;

    /**
     * Last remaining range, in order to decide
     * if a new refresh is required
     */
    private int lastRemainingRange = -1;

    /**
     * Read once from dimension resources and passed unchanged to every ChargingStationItem that
     * updateFromCursor builds.
     */
    private final float anchorU;
    private final float anchorV;

    private final ClusterManager<ChargingStationItem> clusterManager;

    /**
     * Creates this map manager
     *
     * @param clusterManager the chargingstation cluster manager to add and remove items
     */
    @SuppressLint("UseSparseArrays")
    public ChargingStationMapManager(final ClusterManager<ChargingStationItem> clusterManager, final Context context,
                                     final ChargingStationClusterRenderer listener)
    {
        this.clusterManager = clusterManager;
        this.listener = listener;
        // A new Location starts at 0,0, so onCenter measures against 0,0 until setLastLatitude and
        // setLastLongitude are called.
        lastLocation = new Location("lastCS");
        stationsById = new Hashtable<>();
        selectedVehicle = CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle();

        // One TypedValue is reused for both reads, and each resource is read as a float.
        final TypedValue tv = new TypedValue();
        context.getResources().getValue(DimenResourceIds.anchorU, tv, true);
        anchorU = tv.getFloat();
        context.getResources().getValue(DimenResourceIds.anchorV, tv, true);
        anchorV = tv.getFloat();
    }

    /**
     * Sets the latitude of the last location
     *
     * @param latitude latitude
     */
    public void setLastLatitude(final double latitude)
    {
        lastLocation.setLatitude(latitude);
    }

    public void setLastLongitude(final double longitude)
    {
        lastLocation.setLongitude(longitude);
    }

    /**
     * Empties the id map and the cluster manager together, then re-clusters so the removed markers
     * disappear; the full rebuild in updateFromCursor relies on this.
     */
    public void clearStations()
    {
        stationsById.clear();
        clusterManager.clearItems();
        clusterManager.cluster();
    }

    /**
     * Walks the cursor once, and the first row chooses the mode: either all markers are dropped
     * and every row becomes a new item added in one batch, or each row's existing item is looked
     * up by _id and updated in place without re-clustering. The cursor needs the five named
     * columns plus those ChargingSmallRecord.fromCursor reads.
     */
    public void updateFromCursor(final Cursor cursor)
    {
        long timeStart = System.currentTimeMillis();
        int c = 0;

        final List<ChargingStationItem> displayedStations = new ArrayList<>();
        ChargingStationItem displayedChargingStation;

        // get the column indices
        final int idColumnIdx = cursor.getColumnIndex("_id");
        final int aviColumnIdx = cursor.getColumnIndex("availability");
        final int reaColumnIdx = cursor.getColumnIndex("reachability");
        final int favColumnIdx = cursor.getColumnIndex("favorite");
        final int lUpColumnIdx = cursor.getColumnIndex("updatedDynamic");

        // if stationsById has records, but the current database doesn't have the same amount, the markers must be recreated
        boolean markAll = stationsById.size() == 0;

        ChargingSmallRecord csRecord;

        boolean oncePerSec = true;
        while (cursor.moveToNext())
        {
            long cId = cursor.getLong(idColumnIdx);
            // Despite its name, this is only a first-row flag; flipping it makes the rebuild check
            // run once per call.
            if (oncePerSec)
            {
                // check only for the first record
                oncePerSec = !oncePerSec;
                // Example: the map holds 120 stations and the cursor has 118 rows, so everything
                // is rebuilt even if the first id is known. With an empty map containsKey fails,
                // so the first load also clears.
                if (!stationsById.containsKey(cId) || cursor.getCount() != stationsById.size())
                {
                    clearStations();
                    markAll = true; // trigger markAll!
                }
            }
            if (markAll)
            {
                // Items are collected in displayedStations instead of being added one by one, so
                // the cluster manager clusters once; an isChademo value above 0 sets the last
                // flag.
                csRecord = ChargingSmallRecord.fromCursor(cursor);
                displayedChargingStation = new ChargingStationItem(csRecord.getId(), new LatLng(
                        csRecord.getLat(), csRecord.getLon()), csRecord.getName(), (int) (csRecord
                        .getCharginstationId()), csRecord.getReachability(),
                        csRecord.getAvailability(), csRecord.getPreferredPartner(), csRecord
                        .getFavorite(), csRecord.getUpdatedDynamic(), anchorU, anchorV, csRecord
                        .getIsChademo() > 0);
                displayedStations.add(displayedChargingStation);
                stationsById.put(cId, displayedChargingStation);
            }
            else
            {
                // The lookup is null when this id was not in the previous load, and such a row
                // changes nothing.
                displayedChargingStation = stationsById.get(cId);

                final String availability = cursor.getString(aviColumnIdx);
                final String reachability = cursor.getString(reaColumnIdx);
                final boolean isFavorite = cursor.getInt(favColumnIdx) > 0;

                if (displayedChargingStation != null)
                {
                    // Only a changed updatedDynamic value or favorite flag is acted on; the stored
                    // timestamp is updated first, so the next load with the same values skips this
                    // row.
                    if (displayedChargingStation.getLastUpdated() != cursor.getLong(lUpColumnIdx)
                            || displayedChargingStation.isFavorite() != isFavorite)
                    {
                        displayedChargingStation.setLastUpdated(cursor.getLong(lUpColumnIdx));
                        // Favorite and note are written only when the availability is known (not
                        // null and not UNKNOWN), the reachability differs from the item's address,
                        // or the favorite flag changed.
                        if ((availability != null && !availability
                                .equals(Poi.Availability.UNKNOWN.name()))
                                || (reachability != null
                                && displayedChargingStation.getAddress() != null && !displayedChargingStation.getAddress()
                                .equals(reachability))
                                || displayedChargingStation.isFavorite() != isFavorite)
                        {
                            displayedChargingStation.setFavorite(isFavorite);
                            displayedChargingStation.setNote(cursor.getString(aviColumnIdx));
                            displayedChargingStation.setLastUpdated(displayedChargingStation
                                    .getLastUpdated());
                        }
                    }
                }
                c++;
                // c counts only incremental rows, so the timing is logged once, at the 30th such
                // row.
                if (c == 30)
                {
                    Logger.log("time:" + (System.currentTimeMillis() - timeStart) + " msec after:" + c);
                }
            }
        }

        Logger.log("time:" + (System.currentTimeMillis() - timeStart) + " msec addAll:" + markAll + " " + cursor.getCount());

        // Only the rebuild path fills the list, so an incremental pass neither adds items nor
        // re-clusters.
        if (displayedStations.size() > 0)
        {
            clusterManager.addItems(displayedStations);
            clusterManager.cluster();
        }

        // The loop left the cursor past its end, so it moves back to the last row; an empty cursor
        // leaves refreshDistanceKm unchanged. Example: a distance of 45000 gives 45000 / 3 / 1000
        // = 15, so onCenter then reports true only beyond 15000 m.
        if (cursor.moveToLast())
        {
            refreshDistanceKm = Math.round(ChargingSmallRecord.fromCursor(cursor).getDistance2current() / 3
                    / 1000);
        }
    }

    /**
     * Method to check if the request for chargingstations should be sent
     *
     * @param position dependent position
     * @param map      the VelmeTo used to refresh the stations
     * @return if it should be sent or not
     */
    public boolean onCenter(final CameraPosition position, final VelmeTo map, final VehicleStatus status)
    {
        // The target is measured against lastLocation, not against the preferences position that
        // refreshStations uses.
        final Location cameraLocation = new Location("cam");
        cameraLocation.setLatitude(position.target.latitude);
        cameraLocation.setLongitude(position.target.longitude);

        // refreshDistanceKm is in km and distanceTo returns metres, hence the factor 1000; the
        // initial 1000 km means 1,000,000 m.
        final boolean checked = cameraLocation.distanceTo(lastLocation) > refreshDistanceKm * 1000;

        // Runs on every call, whatever checked is, and may start a search itself; its result does
        // not affect the return value.
        refreshStations(map, status);

        final String ablesung = checked + " position:" + cameraLocation + " "
                + (Math.round(cameraLocation.distanceTo(lastLocation))) + " > "
                + refreshDistanceKm * 1000;
        Logger.log("onCenter Dist2LastLoc " + ablesung);
        return checked;
    }

    public void onCameraMoved(final CameraPosition pos)
    {
        // A latitude of 0.0 counts as no position; commit writes the preferences synchronously.
        if (pos != null && pos.target != null && pos.target.latitude != 0.0)
        {
            saveLastPosition(pos.target.latitude, pos.target.longitude);
            // save last zoom value
            CommonPreferences.getInstance().edit().putLastCameraZoom(Math.round(pos.zoom)).commit();
        }
    }

    /**
     * Saves the position to the preferences
     *
     * @param luti Latitude
     * @param lo   Longitude
     */
    public void saveLastPosition(final double luti, final double lo)
    {
        // A latitude of 0 is skipped here too; both values go through round6dig and are stored as
        // floats.
        if (luti != 0)
        {
            CommonPreferences.getInstance().edit().putLastCameraLat((float) DatabaseHelper.round6dig(luti))
                    .putLastCameraLon((float) DatabaseHelper.round6dig(lo)).commit();
        }
    }

    /**
     * get the last position of the map
     *
     * @return LatLng
     */
    public LatLng getSavedLatLng()
    {
        // The stored floats are widened and passed through round6dig again before the LatLng is
        // built.
        final double lati = DatabaseHelper.round6dig((CommonPreferences.getInstance().getLastCameraLat()));
        final double longit = DatabaseHelper.round6dig((CommonPreferences.getInstance().getLastCameraLon()));
        return new LatLng(lati, longit);
    }

    /**
     * triggers charging station search if last location and current location differs
     * by more than 1.5 km or remaining range changed
     *
     * @param map    VelmeTo object
     * @param status status of the selected vehicle
     * @return true if search has been triggered
     */
    public boolean refreshStations(final VelmeTo map, final VehicleStatus status)
    {
        double latit = DatabaseHelper.round100m(map.getCameraPosition().target.latitude); 
        double longi = DatabaseHelper.round100m(map.getCameraPosition().target.longitude); 
        final LatLng lastLatLng = getSavedLatLng(); 

        final Location loc1 = new Location("map");
        loc1.setLatitude(latit);
        loc1.setLongitude(longi);
        final Location loc2 = new Location("save");
        loc2.setLatitude(lastLatLng.latitude);
        loc2.setLongitude(lastLatLng.longitude);

        // Compares the camera target, passed through round100m, with the saved position, in metres
        // rounded to an int.
        final int distan2last = Math.round(loc2.distanceTo(loc1));
        boolean checked = false;

        // Without a status, or with latitude 0, checked stays false and lastRemainingRange is left
        // as it is. Because lastRemainingRange starts at -1, the first real range triggers a
        // search. Example: the range stays 80 and the camera moved 1200 m, so no search; at 1600 m
        // a search starts.
        if (status != null && latit != 0)
        {
            checked = lastRemainingRange != status.getRemainingRangeElectric() || distan2last > 1500;
            lastRemainingRange = status.getRemainingRangeElectric();
        }

        if (checked && map != null && status != null)
        {
            // Saving first makes the next distance measure from this center, so the area is not
            // requested again until the camera moves more than 1500 m or the range changes.
            saveLastPosition(latit, longi);
            final ReachabilityCalculation reachCalc = MobilityAlgorithm.getCalculationKind(selectedVehicle);
            // vehicle position, if known
            double vLat = 0;
            double vLong = 0;
            if (status.getPosition() != null)
            {
                vLat = status.getPosition().getLatitude();
                vLong = status.getPosition().getLongitude();
            }

            // The center goes through round1km, and lastRemainingRange is sent both plus 3 and
            // unchanged; the calculation kind goes as its ordinal, so the receiver depends on the
            // declaration order of ReachabilityCalculation.
            Ops.execute(GetChargingstationsStaticOperation.newIntent(
                    DatabaseHelper.round1km(latit), DatabaseHelper.round1km(longi),
                    lastRemainingRange + 3, vLat,
                    vLong, 2000,
                    false, false,
                    null, null, false, null, null, null, null, null,
                    lastRemainingRange,
                    status.getMaxRangeElectric(), reachCalc.ordinal(), CarTools.isBodyTypeI12(selectedVehicle.getBodyType())));
        }
        return checked;
    }
}
