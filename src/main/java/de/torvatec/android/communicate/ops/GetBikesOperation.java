/*
 * Fetches rental bikes around a position from the REST client and caches them in the Bike content
 * provider table. onExecute first checks isRequestRequired, then builds a GetCallABikeRequest from
 * the coordinate data. It calls doCallABike until bikes come back, the retry limit is reached or
 * the operation is aborted. doCallABike deletes bike rows older than CACHE_MINUTES, then merges
 * each returned bike into the table: unknown name/number pairs are bulk-inserted and known ones
 * are updated in place. The same CACHE_MINUTES value drives both the stale-row delete and the
 * per-position request block.
 */
package de.torvatec.android.communicate.ops;

import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.robotoworks.mechanoid.net.ServiceException;
import com.robotoworks.mechanoid.net.Response;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.rest.BikeNet;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.GetCallABikeRequest;
import de.torvatec.android.communicate.rest.GetCallABikeResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.sqlite.BikeRecord;
import de.torvatec.android.communicate.sqlite.CDCommContract.Bike;
import de.torvatec.android.communicate.sqlite.CDCommContract.Bike.Builder;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.utils.CountryUtils;
import de.torvatec.android.remote.model.dto.GeoPosition;

import java.util.ArrayList;
import java.util.List;

public class GetBikesOperation extends AbstractGetBikesOperation {

    /**
     * Age limit in minutes for cached bike rows and for repeated calls at one position; 5 minutes
     * gives a 300000 ms cutoff in deleteOldBikes.
     */
    public static final int CACHE_MINUTES = 5;
    public static final int REQUEST_LIMIT = 30;

    public static final int REQUEST_RADIUS_CHANGE_KM = 3;
    private static final int RADIUS_MAX_KM = 100;
    private static final int DEFAULT_RESULTS = 100;

    /**
     * Number of extra calls after the first one when a call returns no bikes, so at most four
     * calls run in total (retries 0 to 3).
     */
    private static final int MAX_REQUEST_4RETRY = 3;

    private static final String BIKE_CATEGORY = "bikes";

    /**
     * Centre point and radius of the circle that isGermanyBasedOnLocation treats as Germany; a
     * position more than 470 km from this point gets no bike request.
     */
    private static final double GERMANY_MIDDLE_LONGITUDE = 10.718167;
    private static final double GERMANY_MIDDLE_LATITUDE = 51.212799;
    private static final int GERMANY_RADIUS_KM = 470;

    @Override
    protected OperationResult onExecute(OperationContext req, CoordinateData coordinateData) {
        Bundle extras = new Bundle();
        GeoPosition geoPos = new GeoPosition(coordinateData.latitude,
                coordinateData.longitude);

        // An aborted operation, or one that isRequestRequired rejects, still returns ok with an
        // empty bundle.
        if (!req.isAborted()) {
            if (isRequestRequired(req.getApplicationContext(), geoPos)) {
                try {
                    CDComm comm = BuildEnvironmentUtils
                            .getBuildEnvironment(req.getApplicationContext()).getRestClient();
                    // radiusKm is used directly as the radius in km and capped at 100, e.g. 250
                    // becomes 100.
                    int radius = coordinateData.radiusKm > RADIUS_MAX_KM ? RADIUS_MAX_KM
                            : coordinateData.radiusKm;

                    GetCallABikeRequest request = new GetCallABikeRequest();
                    RequestHelper.prepareRequest(req.getApplicationContext(), request);

                    request.setLatParam(coordinateData.latitude);
                    request.setLonParam(coordinateData.longitude);
                    // A zero radius is sent as 1 km; any other value goes out as capped above.
                    request.setRadiusParam(radius == 0 ? 1 : radius);
                    // maxResult is sent as the result limit; 0 means DEFAULT_RESULTS (100).
                    request.setMaxresultsParam(coordinateData.maxResult == 0 ? DEFAULT_RESULTS
                            : coordinateData.maxResult);
                    request.setCategoryParam(BIKE_CATEGORY);

                    // one first call plus up to MAX_REQUEST_4RETRY retries while no bikes come back
                    int retries;
                    // retries is passed to doCallABike only for its log line, and nothing waits
                    // between attempts.
                    for (retries = 0; ; retries++) {
                        int resultSize = doCallABike(req, comm, request, geoPos,
                                retries);
                        if (resultSize > 0) {
                            break;
                        }

                        if (retries >= MAX_REQUEST_4RETRY) {
                            break;
                        }

                        if (req.isAborted()) {
                            break;
                        }

                        // Reached only when another attempt follows: the call returned no bikes,
                        // the limit is not reached and the operation is not aborted.
                        OpsHelper.cleanQueueFromOlderOperationsInclusiveSelf(
                                "de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES");
                    }

                    // Cleanup gets this operation's request id from the intent, or -1 when the
                    // extra is missing; the returned count is only logged.
                    int size = OpsHelper.cleanQueueFromOlderOperations(
                            "de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES",
                            req.getIntent().getIntExtra(
                                    "com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1));
                    L.info("GetBikesOperation: size:" + size);

                } catch (Exception e) {
                    L.error(e.getMessage());
                    return OperationResult.error(e);
                }
            }
        }

        return OperationResult.ok(extras);
    }

    /**
     * Makes one REST call and merges its bikes into the table, returning the number of bikes in
     * the response, which is how onExecute decides whether to retry. The stale-row delete runs
     * even when the response has no bike container.
     */
    private int doCallABike(OperationContext req, CDComm comm,
            GetCallABikeRequest request, GeoPosition geoPos, int retries)
            throws ServiceException {
        int resultsInserted=0;
        List<ContentValues> bulkInsertValues = new ArrayList<ContentValues>();
        Response<GetCallABikeResult> call = comm.getCallABike(request);

        call.checkResponseCodeOk();
        GetCallABikeResult result = call.parse();

        // Old rows are removed before the merge, so rows touched below get a fresh created time
        // and are not caught by this delete.
        int delCallaBike = deleteOldBikes(geoPos);

        if (result.getBikeContainer() != null) {
            for (BikeNet bike : result.getBikeContainer().getPois()) {
                // Existing rows are matched on name and number; a null name is matched as an empty
                // string.
                BikeRecord record = (BikeRecord) com.robotoworks.mechanoid.db.SQuery.newQuery()
                        .expr("name", " = ", bike.getName() == null ? "" : bike.getName())
                        .expr("number", " = ",
                                bike.getNumber()).selectFirst(Bike.CONTENT_URI);

                // New bikes are only collected here and written in one bulkInsert after the loop;
                // lat/lon are stored both at six and at five decimal places.
                if (record == null) {
                    Builder b = Bike.newBuilder();
                    b.setCanBeRented(bike.isCanBeRented());
                    b.setCanBeReturned(bike.isCanBeReturned());
                    b.setCreated(System.currentTimeMillis());
                    b.setDistance(bike.getDistance());
                    b.setLat(DatabaseHelper.round6dig(bike.getLat()));
                    b.setLon(DatabaseHelper.round6dig(bike.getLon()));
                    b.setLat5(DatabaseHelper.round5dig(bike.getLat()));
                    b.setLon5(DatabaseHelper.round5dig(bike.getLon()));
                    b.setMaxSlots(bike.getMaxSlots());
                    b.setName(bike.getName());
                    b.setNumber(bike.getNumber());
                    b.setProviderName(bike.getProviderName());
                    b.setUsedSlots(bike.getUsedSlots());

                    bulkInsertValues.add(b.getValues());
                } else {
                    // An update refreshes created, distance and slot state but keeps the stored
                    // position, name and provider; resultsInserted counts these updates, not
                    // inserts.
                    record.setCanBeRented(bike.isCanBeRented());
                    record.setCanBeReturned(bike.isCanBeReturned());
                    record.setCreated(System.currentTimeMillis());
                    record.setDistance(bike.getDistance());
                    record.setMaxSlots(bike.getMaxSlots());
                    record.setNumber(bike.getNumber());
                    record.setUsedSlots(bike.getUsedSlots());

                    record.save(false);
                    resultsInserted++;
                }
            }

            // The position is marked as called only when bikes came back, so an empty answer is
            // not recorded for this position.
            if (result.getBikeContainer().getPois().size() > 0) {
                OpsHelper.markPositionCalled(geoPos.getLatitude(),
                        geoPos.getLongitude(),
                        OpsHelper.WebCallLatLnt.BIKE);
            }

            if (bulkInsertValues.size() > 0) {
                // The list is copied into an array because bulkInsert takes ContentValues[].
                ContentValues[] contentValues = new ContentValues[bulkInsertValues
                        .size()];
                int i = 0;
                for (ContentValues values : bulkInsertValues) {
                    contentValues[i++] = values;
                }

                req.getApplicationContext()
                    .getContentResolver()
                    .bulkInsert(Bike.CONTENT_URI, contentValues);
            }

            // When the response only updated existing rows, no bulkInsert ran, so observers of
            // Bike.CONTENT_URI are notified here.
            if (bulkInsertValues.size() == 0 && resultsInserted>0){
                req.getApplicationContext()
                    .getContentResolver()
                    .notifyChange(Bike.CONTENT_URI, null);
            }

            int size = OpsHelper.getOperationCount(
                    "de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES",
                    req.getIntent().getIntExtra(
                            "com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1));

            // Summary: DB row count after the merge, g bikes received, d rows deleted, i inserted,
            // u updated, then queue size and retry number.
            String logTxt = "BikesPois" + DatabaseHelper.round6dig(geoPos.getLatitude()) + "/" +
                    DatabaseHelper.round6dig(geoPos.getLongitude()) + " DB:"
                    + com.robotoworks.mechanoid.db.SQuery
                            .newQuery()
                            .count(Bike.CONTENT_URI)
                    + " g:"
                    + result.getBikeContainer().getPois().size()
                    + " d:"
                    + delCallaBike
                    + " i:"
                    + bulkInsertValues.size()
                    + " u:"
                    + resultsInserted + " queue:" + size + "/" + retries;
            // Logged as a warning only when bikes arrived after at least one retry.
            if (result.getBikeContainer().getPois().size() > 0 && retries > 0) {
                L.warn(logTxt);
            } else {
                L.debug(logTxt);
            }
        }

        // Returns 0 when the bike container is null.
        return result.getBikeContainer() == null ? 0 : result.getBikeContainer().getPois().size();
    }

    /**
     * True only if both country checks pass, the position lies within the Germany circle and
     * OpsHelper does not block another call for this position within CACHE_MINUTES; the && chain
     * stops at the first false, so later checks are skipped.
     */
    private boolean isRequestRequired(Context context, GeoPosition geoPos) {
        return CountryUtils.isEurope(context)
                && CountryUtils.showBikes(context)
                && (isGermanyBasedOnLocation(geoPos))
                && !OpsHelper.blockRequest2often(geoPos, 1L,
                        OpsHelper.WebCallLatLnt.BIKE,
                        CACHE_MINUTES);
    }

    /**
     * Deletes every bike row created more than CACHE_MINUTES ago (now minus 300000 ms), then
     * passes geoPos to DatabaseHelper.setDistance2Bikes, and returns the number of deleted rows.
     */
    public static int deleteOldBikes(GeoPosition geoPos) {
        int delCallaBike = com.robotoworks.mechanoid.db.SQuery.newQuery()
                .expr("created", " < ",
                        System.currentTimeMillis() - CACHE_MINUTES * 60000)
                .delete(Bike.CONTENT_URI, false);

        DatabaseHelper.setDistance2Bikes(geoPos);
        return delCallaBike;
    }

    /**
     * Location.distanceTo gives metres, so the radius is converted: 470 km becomes 470000 m. A
     * point 500 km from the centre gives false and logs "Germany false distance:500km".
     */
    private boolean isGermanyBasedOnLocation(GeoPosition geoPos) {
        Location loc1 = new Location("current");
        loc1.setLatitude(geoPos.getLatitude());
        loc1.setLongitude(geoPos.getLongitude());

        Location loc2 = new Location("germany");
        loc2.setLatitude(GERMANY_MIDDLE_LATITUDE);
        loc2.setLongitude(GERMANY_MIDDLE_LONGITUDE);

        boolean bGermany = loc1.distanceTo(loc2) < GERMANY_RADIUS_KM * 1000;
        L.info("Germany " + bGermany + " distance:"
                + Math.round(loc1.distanceTo(loc2) / 1000) + "km");

        return bGermany;
    }
}
