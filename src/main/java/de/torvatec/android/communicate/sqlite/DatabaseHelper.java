/*
 * Keeps the local SQLite cache of charging stations, POIs, bikes and location-based web calls in
 * step with the car and user positions and with data from the server, and stores OAuth login
 * state. Distance refreshes run one SQL UPDATE over a whole table with a flat approximation, then
 * refine only the rows within range through MobilityAlgorithm. Rows from saveChargingStationDyn16,
 * saveChargingStationStatic and savePois are queued in static ContentValues lists and reach the
 * database only when the matching finish...BulkInsert method runs, so each batch of saves must end
 * with that call. All state lives in static fields shared by every caller.
 */
package de.torvatec.android.communicate.sqlite;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.robotoworks.mechanoid.db.SQuery;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.DistanceCalcResult;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.communicate.ops.OpsHelper;
import de.torvatec.android.communicate.ops.OpsHelper.WebCallLatLnt;
import de.torvatec.android.communicate.ops.RefreshTokenOperation;
import de.torvatec.android.communicate.prefs.CDCommPreferences;
import de.torvatec.android.communicate.rest.AuthMethod;
import de.torvatec.android.communicate.rest.ChargingStationDynV16;
import de.torvatec.android.communicate.rest.ChargingStationNet;
import de.torvatec.android.communicate.rest.ChargingStationStaticNetV16;
import de.torvatec.android.communicate.rest.ConnectorNet;
import de.torvatec.android.communicate.rest.LocalSearchPhoneNet;
import de.torvatec.android.communicate.rest.LocalSearchPoiNet;
import de.torvatec.android.communicate.rest.LoginResult;
import de.torvatec.android.communicate.sqlite.CDCommContract.AuthMethods;
import de.torvatec.android.communicate.sqlite.CDCommContract.Bike;
import de.torvatec.android.communicate.sqlite.CDCommContract.ChargingConnector;
import de.torvatec.android.communicate.sqlite.CDCommContract.Chargingstation;
import de.torvatec.android.communicate.sqlite.CDCommContract.PaymentMethods;
import de.torvatec.android.communicate.sqlite.CDCommContract.PoiPhoneNumber;
import de.torvatec.android.communicate.sqlite.CDCommContract.WebCallLatLng;
import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.OAuthAccessData;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper: every method works on the shared CDCommOpenHelper.database or on content
 * URIs through SQuery, record classes or a ContentResolver.
 */
public class DatabaseHelper {
    public static final String RETURN_CODE = "return_code";
    public static final String FAILED_TIMEOUT = "timeout";
    public static final String FAILED_TECHNICAL = "technical error";

    /**
     * Phone-number rows queued by savePois and drained by finishPoiBulkInsert; one static list
     * shared by every caller of this class.
     */
    private static List<ContentValues> contentValuesLocalSearchPhoneList = new ArrayList<ContentValues>();
    /**
     * Station rows queued by saveChargingStationStatic for new stations only; drained by
     * finishStaticBulkInsert.
     */
    private static List<ContentValues> contentValuesCSList = new ArrayList<ContentValues>();
    /**
     * Payment rows queued by saveChargingStationDyn16 and saveChargingStationStatic; drained by
     * either finish method, whichever runs first.
     */
    private static List<ContentValues> contentValuesPaymentList = new ArrayList<ContentValues>();
    /**
     * Connector rows queued by the dynamic and static save methods; saveChargingStation inserts
     * its connectors directly and does not use this list.
     */
    private static List<ContentValues> contentValuesConnectorList = new ArrayList<ContentValues>();
    /**
     * Authentication-method rows queued by the dynamic and static save methods, drained together
     * with the connector and payment lists.
     */
    private static List<ContentValues> contentValuesAuthList = new ArrayList<ContentValues>();

    /**
     * Car position of the last POI refresh. It starts at 0/0 and setDistance2carPoi ignores
     * latitude 0, so the first real position always triggers a refresh.
     */
    private static double lastCarPosPoiLat = 0;
    private static double lastCarPosPoiLon = 0;
    /**
     * Car position of the last charging-station refresh; compared by exact double equality, so any
     * change in position, however small, triggers a new run.
     */
    private static double lastCarPosCSLat = 0;
    private static double lastCarPosCSLon = 0;


    /**
     * Writes the rounded metre distance from the current position into every stored web call of
     * the given type and returns how many records of that type exist, not how many changed.
     */
    public static int setDistance2WebCallLatLngCalls(GeoPosition currentPosition, WebCallLatLnt webCallName) {
        // new Location with current position
        Location currentUserLocation = new Location("center");
        currentUserLocation.setLatitude(currentPosition.getLatitude());
        currentUserLocation.setLongitude(currentPosition.getLongitude());

        Location bikeLocation = new Location("call");

        // Records are matched on the enum constant's name, so the stored callType must be exactly
        // WebCallLatLnt.name().
        List<WebCallLatLngRecord> webCallList = SQuery.newQuery().expr("callType", " = ", webCallName.name()).select(WebCallLatLng.CONTENT_URI);
        for (WebCallLatLngRecord webCallLatLngRecord : webCallList) {
            bikeLocation.setLatitude(webCallLatLngRecord.getLat());
            bikeLocation.setLongitude(webCallLatLngRecord.getLon());
            // Location.distanceTo gives metres as a float; rounding makes it comparable with the
            // stored long, e.g. 1234.6 m becomes 1235.
            long distanceMeters = Math.round(currentUserLocation.distanceTo(bikeLocation));
            // A record is written only when its distance changed, so standing still causes no
            // database writes.
            if (distanceMeters != webCallLatLngRecord.getDistance2current()) {
                webCallLatLngRecord.setDistance2current(distanceMeters);
                webCallLatLngRecord.save();
            }
        }
        return webCallList.size();
    }


    /**
     * Recomputes distance for every stored bike from the user position with Location.distanceTo
     * and saves each one; returns the bike count and logs the elapsed milliseconds.
     */
    public static int setDistance2Bikes(GeoPosition currentPosition) {
        long starttime = System.currentTimeMillis();
        int result = 0;

        // new Location with current position
        Location currentUserLocation = new Location("center");
        currentUserLocation.setLatitude(currentPosition.getLatitude());
        currentUserLocation.setLongitude(currentPosition.getLongitude());

        Location bikeLocation = new Location("call");

        // No filter: all bikes are loaded and rewritten on every call, so cost grows with the
        // table size.
        List<BikeRecord> bikeList = SQuery.newQuery().select(Bike.CONTENT_URI);
        for (BikeRecord bike : bikeList) {
            bikeLocation.setLatitude(bike.getLat());
            bikeLocation.setLongitude(bike.getLon());
            bike.setDistance(Math.round(Math.round(currentUserLocation.distanceTo(bikeLocation))));
            // Saved with false, the same flag the station saves pass as their notify argument, so
            // a bike refresh does not go through that notify path.
            bike.save(false);
        }
        result = bikeList.size();
        L.info("time:" + (System.currentTimeMillis() - starttime) + " msec bikes:" + result);

        return result;
    }


    /**
     * Refreshes reachability and distance2car for charging stations when the car position changed,
     * and returns how many stations were refined (0 when the position is unchanged or latitude is
     * 0). A rough SQL pass first marks every station NOT_REACHABLE, then only stations within
     * requestedRangeInKilometer are recomputed by MobilityAlgorithm and saved.
     */
    public static int setDistance2carCS(double carLatitude, double carLongitude, int requestedRangeInKilometer, int currentRangeInPercent, Context con, ReachabilityCalculation method, boolean isSpider, RangeSpider spider) {
        double unreachableSecs, rangeSecs;
        int result = 0;
        // The cache is updated before the work runs, so a second call with the same coordinates
        // does nothing and returns 0 even if this run hit an exception.
        if (lastCarPosCSLat != carLatitude || lastCarPosCSLon != carLongitude) {
            lastCarPosCSLat = carLatitude;
            lastCarPosCSLon = carLongitude;
            // The two divisors below turn degree differences into metres: latDivisor is fixed at
            // 110540 m per degree, lonDivisor shrinks with cos(latitude). At latitude 48, 111.32 *
            // cos(48°) * 1000 ≈ 74488 m per degree of longitude; at the equator it is 111320.
            final DecimalFormat df = new DecimalFormat("0.00");
            // meters per degree of longitude at this latitude
            final int lonDivisor = (int) Math.round(Math.abs(1000 * (111.32 * Math.cos(Math.toRadians(carLatitude)))));
            // meters per degree of latitude
            final int latDivisor = Math.round(110540);


                // Any failure in the SQL or the per-station calculation is only logged; the method
                // then returns whatever result holds, usually 0.
                try {

                    String sql = null;
                    // With latitude 0 the table is left untouched, but the change notification
                    // below still fires.
                    if (carLatitude != 0) {
                        // todo why not simple math 1 minute 60 seconds 1 second 60 mintutes
                        unreachableSecs = System.currentTimeMillis();
                        // Each row's distance2car becomes the larger of its north-south and
                        // east-west metre offsets, not the straight-line distance. Example at
                        // latitude 48: dLat 0.01 gives 1105.4 m, dLon 0.02 gives 1489.8 m, so 1490
                        // is stored. Every row is reset to NOT_REACHABLE here and regains a real
                        // value only in the loop below.
                        sql = "update chargingstation set " + //
                                "reachability='" + Poi.Reachability.NOT_REACHABLE.name() + "'" + //
                                ", distance2car=cast(round(max(abs(lat- " + carLatitude + ")*" + latDivisor + "," + "abs(lon- " + carLongitude + ")*" + lonDivisor + ")) as integer)";
                        CDCommOpenHelper.database.execSQL(sql);
                        unreachableSecs = (System.currentTimeMillis() - unreachableSecs) / 1000.0;

                        // changes() reports the last statement on this connection, so this call
                        // has to follow the UPDATE directly, with no other write in between.
                        L.debug("setDistance2carCS " + carLatitude + "/" + carLongitude, sql + " affected rows:" + getRowsAffectedByRawQuery());

                        rangeSecs = System.currentTimeMillis();
                        // Pre-filter in metres, e.g. 50 km keeps rows with distance2car <= 50000.
                        // The larger axis offset never exceeds the flat straight-line distance, so
                        // this keeps every station that is within range under that approximation.
                        List<ChargingstationRecord> list = SQuery.newQuery().expr("distance2car", " <= ", (requestedRangeInKilometer * 1000)).select(Chargingstation.CONTENT_URI);
                        for (ChargingstationRecord cs : list) {
                            // The precise calculation overwrites reachability and distance2car on
                            // the record, replacing the rough values from the UPDATE.
                            MobilityAlgorithm.calculatePoiDistance2car(cs, carLatitude, carLongitude, requestedRangeInKilometer, currentRangeInPercent, method, isSpider, spider);
                            cs.save(false);

                        }
                        result = list.size();
                        rangeSecs = (System.currentTimeMillis() - rangeSecs) / 1000.0;
                        L.info("setDistance2carCS " + carLatitude + "/" + carLongitude, method.toString() + " unreachable: " + df.format(unreachableSecs) + "s " + "range: " + df.format(rangeSecs) + "s " + list.size());
                    }
                    // if we have set this, we should update the views
                    if (con != null) {
                        // Observers of the station URI are told once, after the whole batch,
                        // because the individual saves above passed false.
                        con.getContentResolver().notifyChange(Chargingstation.CONTENT_URI, null);
                    }
                } catch (Exception e) {
                    L.error(e.getMessage());
                }

        }
        return result;
    }

    /**
     * Reads SQLite's changes() count for the most recent INSERT, UPDATE or DELETE on the shared
     * database; returns -1 when the query fails or yields no row. Only used for debug logging.
     */
    private static long getRowsAffectedByRawQuery() {

        String rowCount = "SELECT changes() AS affected_row_count";
        long result = -1;
        Cursor cursor = null;
        try {
            cursor = CDCommOpenHelper.database.rawQuery(rowCount, null);

            // Check if the SELECT statement worked before
            // trying to navigate through the cursor...
            if (cursor != null
                    && cursor.getCount() > 0
                    && cursor.moveToFirst()) {
                // The count is read by the column alias from the SELECT rather than by position.
                result = cursor.getLong(cursor.getColumnIndex("affected_row_count"));
            } // if
        } // try
        catch (SQLException exception) {
        } // catch
        finally {
            // Always try to close the cursor
            // to avoid any memory leaks...
            if (cursor != null) {
                cursor.close();
                cursor = null;
            } // if
        } // finally
        return (result);
    }

    /**
     * POI version of setDistance2carCS: same rough UPDATE on the Poi table, then refinement of the
     * POIs within maxvalueinkilometer. It sends no change notification and returns the number of
     * refined POIs, or 0 when nothing ran.
     */
    public static int setDistance2carPoi(double carLatitude, double carLongitude, int maxvalueinkilometer, int currentRangeInPercent, ReachabilityCalculation method, boolean isSpider, RangeSpider spider) {
        double unreachableSecs, rangeSecs;

        int result = 0;
        // Latitude 0 is rejected before the cache is touched, so unlike the station version a zero
        // position does not overwrite the last known position.
        if (carLatitude != 0 && (lastCarPosPoiLat != carLatitude || lastCarPosPoiLon != carLongitude)) {
            lastCarPosPoiLat = carLatitude;
            lastCarPosPoiLon = carLongitude;
            final DecimalFormat df = new DecimalFormat("0.00");
            // meters per degree of longitude at this latitude
            final int lonDivisor = (int) Math.round(Math.abs(1000 * (111.32 * Math.cos(Math.toRadians(carLatitude)))));
            // meters per degree of latitude
            final int latDivisor = Math.round(110540);


            if (carLatitude != 0) {

                try {
                    unreachableSecs = System.currentTimeMillis();
                    // Same metre formula as for stations: the larger of the latitude and longitude
                    // offsets, each converted with the divisors above, rounded to an integer.
                    String sql = "update Poi set " + //
                            "reachability='" + Poi.Reachability.NOT_REACHABLE.name() + "'" + //
                            ", distance2car=cast(round(max(abs(lat- " + carLatitude + ")*" + latDivisor + "," + "abs(lon- " + carLongitude + ")*" + lonDivisor + ")) as integer)";

                    CDCommOpenHelper.database.execSQL(sql);
                    unreachableSecs = (System.currentTimeMillis() - unreachableSecs) / 1000.0;
                    L.debug("setDistance2carPo " + carLatitude + "/" + carLongitude, sql + " affected rows:" + getRowsAffectedByRawQuery());

                    // now update only the reachable ones

                    rangeSecs = System.currentTimeMillis();
                    // Only POIs whose rough distance is at most maxvalueinkilometer * 1000 metres
                    // are loaded and refined; all others keep NOT_REACHABLE.
                    List<PoiRecord> list = SQuery.newQuery().expr("distance2car", " <= ", (maxvalueinkilometer * 1000)).select(CDCommContract.Poi.CONTENT_URI);

                    for (PoiRecord poi : list) {

                        MobilityAlgorithm.calculatePoiDistance2car(poi, carLatitude, carLongitude, maxvalueinkilometer, currentRangeInPercent, method, isSpider, spider);
                        poi.save(false);

                    }
                    result = list.size();
                    rangeSecs = (System.currentTimeMillis() - rangeSecs) / 1000.0;
                    L.info("setDistance2carPo " + carLatitude + "/" + carLongitude, "unreachable: " + df.format(unreachableSecs) + "s " + "range: " + df.format(rangeSecs) + "s " + list.size());
                } catch (Exception e) {
                    L.error(e.getMessage());
                }
            }
        }
        return result;
    }


    /**
     * Sets distance2current on all charging stations and POIs from the given position, using the
     * same max-of-axis-offsets formula as the car refreshes, and optionally notifies station
     * observers. Nothing happens for latitude 0.
     */
    public static void setDistance2current(GeoPosition carPosition, boolean notify, Context context) {
        final DecimalFormat df = new DecimalFormat("0.00");
        // meters per degree of longitude at this latitude
        final int lonDivisor = (int) Math.round(Math.abs(1000 * (111.32 * Math.cos(Math.toRadians(carPosition.getLatitude())))));
        // meters per degree of latitude
        final int latDivisor = Math.round(110540);

        long end = 0, time = 0;
        if (carPosition.getLatitude() != 0) {
            time = System.currentTimeMillis();


            // update the other tables
            int count = SQuery.newQuery().count(Chargingstation.CONTENT_URI);

            // Unlike the car refresh, these statements change only distance2current; reachability
            // and distance2car stay as they are.
            String sql1 = "update chargingstation set distance2current=cast(round(max(abs(lat- " + carPosition.getLatitude() + ")*" + latDivisor + "," + "abs(lon- " + carPosition.getLongitude() + ")*" + lonDivisor + ")) as integer)";


            String sql2 = "update Poi set distance2current=cast(round(max(abs(lat- " + carPosition.getLatitude() + ")*" + latDivisor + "," + "abs(lon- " + carPosition.getLongitude() + ")*" + lonDivisor + ")) as integer)";
            // Both tables are skipped when the station table is empty, so POI distances are not
            // refreshed while no station is stored.
            if (count > 0) {
                try {
                    CDCommOpenHelper.database.execSQL(sql1);
                    CDCommOpenHelper.database.execSQL(sql2);
                } catch (Exception e) {
                    L.error(e.getMessage());
                }
            }

            end = System.currentTimeMillis();
            time = end - time;

            L.verbose("set distance2current: " + df.format(time / 1000.0) + "s");
            // context is dereferenced only here, so it may be null only when notify is false; only
            // the station URI is notified, even though POIs changed too.
            if (notify) {
                context.getContentResolver().notifyChange(Chargingstation.CONTENT_URI, null);
            }
        }
    }

    /**
     * Stores a successful OAuth result twice: first in CDCommPreferences, then in the given login
     * row, or a new one when row is null. The row gets the OAuth id as its code and an absolute
     * expiry time used by getToken.
     */
    public static void saveLoginData(LoginRecord row, int oAuthId, LoginResult result) {
        // Scope and gcid are written to the preferences as received; only the database row gets
        // the empty-string substitution below.
        CDCommPreferences.getInstance().edit().putAuthAccessToken(result.getOAuth().getAccessToken()).putAuthExpiresIn(result.getOAuth().getExpiresIn()).putAuthTokenType(
                result.getOAuth().getTokenType()).putAuthRefreshToken(result.getOAuth().getRefreshToken()).putAuthScope(result.getOAuth().getScope()).putAuthGcid(result.getOAuth().getGcid()).commit();

        if (row == null) {
            row = new LoginRecord();
        }

        row.setAccessToken(result.getOAuth().getAccessToken());
        row.setExpiresIn(result.getOAuth().getExpiresIn());
        row.setTokenType(result.getOAuth().getTokenType());
        row.setRefreshToken(result.getOAuth().getRefreshToken());
        row.setCode(oAuthId);

        // to avoid null values in the db
        if (result.getOAuth().getScope() != null) {
            row.setScope(result.getOAuth().getScope());
        } else {
            row.setScope("");
        }
        if (result.getOAuth().getGcid() != null) {
            row.setGcid(result.getOAuth().getGcid());
        } else {
            row.setGcid("");
        }

        // Error fields are stored as empty strings when absent, so a successful login leaves no
        // stale error text on a reused row.
        if (result.getOAuth().getError() != null) {
            row.setError(result.getOAuth().getError());
        } else {
            row.setError("");
        }
        if (result.getOAuth().getErrorDescription() != null) {
            row.setErrorDescription(result.getOAuth().getErrorDescription());
        } else {
            row.setErrorDescription("");
        }
        // validTill is in epoch seconds: e.g. now = 1,000,000 s and expiresIn = 3600 gives
        // 1,003,600, after which getToken refreshes.
        row.setValidTill(System.currentTimeMillis() / 1000L + row.getExpiresIn());
        row.save();

    }

    /**
     * Records a failed login: clears every OAuth value in the preferences, replaces any existing
     * row with a fresh one holding empty tokens, and saves the given error code and texts.
     */
    public static void saveLoginData(LoginRecord row, int codeid, String error, String errorDescription) {

        CDCommPreferences.getInstance().edit().putAuthAccessToken("").putAuthExpiresIn(0).putAuthTokenType("").putAuthRefreshToken("").putAuthScope("").putAuthGcid("").commit();

        // The old row is deleted and a new record saved, so the stored login gets a new id instead
        // of being updated in place.
        if (row != null) {
            row.delete();
        }

        row = new LoginRecord();

        row.setAccessToken("");
        row.setExpiresIn(0);
        row.setTokenType("");
        row.setRefreshToken("");

        row.setCode(codeid);

        row.setError(error);
        row.setErrorDescription(errorDescription);
        // With expiresIn 0, validTill equals the current second, so getToken treats the row as
        // expired from the next second on.
        row.setValidTill(System.currentTimeMillis() / 1000L + row.getExpiresIn());
        row.save();

    }

    /**
     * Returns an Authorization-style value "<tokenType> <accessToken>", e.g. "Bearer abc". With a
     * row it refreshes an expired token first; without one it asks OAuthClient. Returns "" when
     * OAuthClient has no data.
     */
    public static String getToken(Context context, LoginRecord row) throws IllegalArgumentException, IOException {
        String token = ""; // new token

        // refresh an expired token before using it
        if (row != null && row.getValidTill() < System.currentTimeMillis() / 1000L) {
            RefreshTokenOperation.refreshToken(context, row);
            // reload pulls back whatever the refresh operation stored, so the token below comes
            // from the database and not from the stale object.
            row.reload();
        }
        // A null row is never refreshed; the token comes straight from OAuthClient.getAccessData
        // with false as its second argument.
        if (row == null) {
            OAuthAccessData oAuthAccessData = OAuthClient.getAccessData(context, false);
            if (oAuthAccessData != null) {
                token = oAuthAccessData.getTokenType() + " " + oAuthAccessData.getAccessToken();
            } else {
                L.error("token is null");
                // Copies the preference files with a ".null" suffix so the state at the moment no
                // token was found can be inspected.
                copyPrefs2SDCard(context, true);
            }
        } else {
            // When the refresh did not change the row, the old token values are returned as they
            // are.
            token = row.getTokenType() + " " + row.getAccessToken();
        }

        return token;
    }

    /**
     * Copies the app's mcvPrefs.xml and its .bak file to the root of external storage, only when
     * logging is enabled and WRITE_EXTERNAL_STORAGE is granted; copy failures are printed and
     * otherwise ignored.
     */
    private static void copyPrefs2SDCard(Context context, boolean selfhealing) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (L.isLogEnabled() && result == PackageManager.PERMISSION_GRANTED) {
            // The app data directory is derived from the cache directory by cutting after its last
            // slash, e.g. "/data/data/pkg/cache" gives "/data/data/pkg/" +
            // "shared_prefs/mcvPrefs.xml".
            File file = new File(context.getCacheDir().getAbsolutePath().substring(0, context.getCacheDir().getAbsolutePath().lastIndexOf("/") + 1) + "shared_prefs/" + "mcvPrefs.xml");

            // selfhealing adds ".null" to the target name, so these copies do not overwrite copies
            // taken without that flag.
            File copy = new File(Environment.getExternalStorageDirectory() + "/" + "mcvPrefs_copy.xml" + (selfhealing ? ".null" : ""));
            try {
                copyFile(file, copy);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The .bak file is copied separately; a missing file is skipped inside copyFile.
            file = new File(context.getCacheDir().getAbsolutePath().substring(0, context.getCacheDir().getAbsolutePath().lastIndexOf("/") + 1) + "shared_prefs/" + "mcvPrefs.xml.bak");

            copy = new File(Environment.getExternalStorageDirectory() + "/" + "mcvPrefs_copy.xml.bak" + (selfhealing ? ".null" : ""));
            try {
                copyFile(file, copy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies src over dst in one channel transfer; a missing src is skipped without error, and an
     * existing dst is truncated and overwritten.
     */
    public static void copyFile(File src, File dst) throws IOException {

        if (src.exists()) {
            FileInputStream fin = new FileInputStream(src);
            FileOutputStream fout = new FileOutputStream(dst);
            FileChannel src_channel = fin.getChannel();
            FileChannel dst_channel = fout.getChannel();
            // transferTo copies from offset 0 up to the source size taken at this moment.
            src_channel.transferTo(0, src_channel.size(), dst_channel);
            fin.close();
            fout.close();
        }
    }

    /**
     * Inserts or updates one station by its server id, computes its reachability from the car
     * position, saves it right away with the given notify flag, then replaces its connector and
     * payment rows with direct inserts, without the bulk queues.
     */
    public static void saveChargingStation(ChargingStationNet station, boolean notify, double carLatitude, double carLongitude, int requestedRangeInKilometer, int currentRange, ReachabilityCalculation method, boolean isSpider, RangeSpider spider) {
        // The station id is the lookup key, so calling this again for the same station overwrites
        // the row instead of adding a duplicate.
        ChargingstationRecord cs = SQuery.newQuery().expr("charginstationId", " = ", station.getId()).selectFirst(Chargingstation.CONTENT_URI);
        if (cs == null) {
            cs = new ChargingstationRecord();
        }
        cs.setCharginstationId(station.getId());
        cs.setName(station.getName());
        // The street is split into name and house number by getWithoutNumber and getOnlyNumber,
        // e.g. "Hauptstr 12" becomes "Hauptstr" and "12".
        cs.setStreet(getWithoutNumber(station.getStreet()));
        cs.setStreetNumber(getOnlyNumber(station.getStreet()));
        cs.setCity(station.getCity());
        cs.setPostalCode(station.getPostalCode());
        cs.setCounty(station.getCounty());
        cs.setCountry(station.getCountry());
        cs.setPhone(station.getPhone());
        cs.setEmail(station.getEmail());
        cs.setWebsite(station.getWebsite());
        cs.setLat(station.getLat());
        cs.setLon(station.getLon());
        cs.setAvailability(station.getAvailability());
        cs.setOperator(station.getOperator());
        cs.setProvider(station.getProvider());
        cs.setOpeningHours(station.getOpeningHours());
        cs.setTotalConnectors(station.getTotalConnectors());
        cs.setAvailableConnectors(station.getAvailableConnectors());
        cs.setAccess(station.getAccess());
        cs.setAdditionalInfo(station.getAdditionalInfo());
        cs.setPreferredPartner(station.isPreferredPartner());
        cs.setPreferredPartnerUrl(station.getPreferredPartnerUrl());
        cs.setLocation(station.getLocation());
        cs.setFreeCharge(station.isFreeCharge());
        cs.setOpen24h(station.isOpen24h());
        // Payment and authentication lists are stored as their toString text here and again as
        // separate rows below; both lists must be non-null for this method.
        cs.setPaymentMethods(station.getPaymentMethods().toString());
        cs.setAuthenticationMethods(station.getAuthenticationMethods().toString());
        cs.setGreenEnergy(station.isGreenEnergy());
        cs.setServiceType(station.getServiceType());

        // Both timestamps get the same wall-clock milliseconds, since this one call carries both
        // static and dynamic data.
        cs.setUpdatedDynamic(System.currentTimeMillis());
        cs.setUpdatedStatic(System.currentTimeMillis());

        // With latitude 0 the reachability, slice, level and distance fields keep their previous
        // values, or stay unset on a new record.
        if (carLatitude != 0) {

            // A range of 0 or less marks the station NOT_REACHABLE without computing any distance.
            if (requestedRangeInKilometer > 0) {
                GeoPosition poiPosition = new GeoPosition(station.getLat(), station.getLon());
                DistanceCalcResult result = MobilityAlgorithm.calculateDistance(carLatitude, carLongitude, requestedRangeInKilometer, currentRange, poiPosition.getLatitude(), poiPosition.getLongitude(), method, isSpider, spider);

                cs.setSlice(result.getSlice());
                cs.setLevel(result.getLevel());
                cs.setReachability(result.getReachability());
                cs.setDistance2car(result.getDistance());

            } else {
                cs.setReachability(Poi.Reachability.NOT_REACHABLE.name());
            }
        }

        // The station is saved before its child rows are rewritten, which never read the station
        // row's own id.
        cs.save(notify);

        // remove connectors
        SQuery.newQuery().expr("charginstationId", " = ", station.getId()).delete(ChargingConnector.CONTENT_URI, false);

        // Connectors are inserted one by one right after the delete, so the station always ends
        // with exactly the connectors of this response.
        for (ConnectorNet connector : station.getConnectors()) {
            ChargingConnectorRecord con = new ChargingConnectorRecord();

            con.setCharginstationId(station.getId());
            con.setLabel(connector.getLabel());
            con.setType(connector.getType());
            con.save();
        }

        // remove payment methods
        SQuery.newQuery().expr("charginstationId", " = ", station.getId()).delete(PaymentMethods.CONTENT_URI, false);

        for (String payment : station.getPaymentMethods()) {
            PaymentMethodsRecord paymentStorage = new PaymentMethodsRecord();
            paymentStorage.setCharginstationId(station.getId());
            paymentStorage.setLabel(payment);
            paymentStorage.save();
        }
    }

    /**
     * Same upsert as saveChargingStation for dynamic data, but the new connector, payment and
     * authentication rows are only queued. The old child rows are deleted at once, so until
     * finishDynamicBulkInsert runs the station has no children in the database.
     */
    public static void saveChargingStationDyn16(ChargingStationDynV16 stationDyn, double carLatitude, double carLongitude, int requestedRangeInKilometer, int currentRange, boolean notify, ReachabilityCalculation method, boolean isSpider, RangeSpider spider) {
        ChargingstationRecord cs = SQuery.newQuery().expr("charginstationId", " = ", stationDyn.getId()).selectFirst(Chargingstation.CONTENT_URI);
        if (cs == null) {
            cs = new ChargingstationRecord();
        }
        cs.setCharginstationId(stationDyn.getId());
        cs.setName(stationDyn.getName());
        cs.setStreet(getWithoutNumber(stationDyn.getStreet()));
        cs.setStreetNumber(getOnlyNumber(stationDyn.getStreet()));
        cs.setCity(stationDyn.getCity());
        cs.setPostalCode(stationDyn.getPostalCode());
        cs.setCounty(stationDyn.getCounty());
        cs.setCountry(stationDyn.getCountry());
        cs.setPhone(stationDyn.getPhone());
        cs.setEmail(stationDyn.getEmail());
        cs.setWebsite(stationDyn.getWebsite());
        cs.setLat(stationDyn.getLat());
        cs.setLon(stationDyn.getLon());
        cs.setAvailability(stationDyn.getAvailability());
        cs.setOperator(stationDyn.getOperator());
        cs.setProvider(stationDyn.getProvider());
        cs.setOpeningHours(stationDyn.getOpeningHours());
        cs.setTotalConnectors(stationDyn.getTotalConnectors());
        cs.setAvailableConnectors(stationDyn.getAvailableConnectors());
        cs.setAccess(stationDyn.getAccess());
        cs.setAdditionalInfo(stationDyn.getAdditionalInfo());
        cs.setPreferredPartner(stationDyn.isPreferredPartner());
        cs.setPreferredPartnerUrl(stationDyn.getPreferredPartnerUrl());
        cs.setLocation(stationDyn.getLocation());
        cs.setFreeCharge(stationDyn.isFreeCharge());
        cs.setOpen24h(stationDyn.isOpen24h());
        // When the response carries no payment or authentication list, the row keeps whatever text
        // it held before.
        if (stationDyn.getPaymentMethods() != null) {
            cs.setPaymentMethods(stationDyn.getPaymentMethods().toString());
        }
        if (stationDyn.getAuthenticationMethods() != null) {
            cs.setAuthenticationMethods(stationDyn.getAuthenticationMethods().toString());
        }
        cs.setGreenEnergy(stationDyn.isGreenEnergy());
        cs.setServiceType(stationDyn.getServiceType());

        cs.setUpdatedDynamic(System.currentTimeMillis());
        cs.setUpdatedStatic(System.currentTimeMillis());


        if (carLatitude != 0) {

            if (requestedRangeInKilometer > 0) {
                GeoPosition poiPosition = new GeoPosition(stationDyn.getLat(), stationDyn.getLon());
                DistanceCalcResult result = MobilityAlgorithm.calculateDistance(carLatitude, carLongitude, requestedRangeInKilometer, currentRange, poiPosition.getLatitude(), poiPosition.getLongitude(), method, isSpider, spider);

                cs.setSlice(result.getSlice());
                cs.setLevel(result.getLevel());
                cs.setReachability(result.getReachability());
                cs.setDistance2car(result.getDistance());

            } else {
                cs.setReachability(Poi.Reachability.NOT_REACHABLE.name());
            }
        }

        // notify applies only to this station row; the child rows go in later through the bulk
        // insert.
        cs.save(notify);


        // remove connectors
        SQuery.newQuery().expr("charginstationId", " = ", stationDyn.getId()).delete(ChargingConnector.CONTENT_URI, false);

        // A null connector list just leaves the station without connectors after the delete above.
        if (stationDyn.getConnectors() != null) {
            for (ConnectorNet connector : stationDyn.getConnectors()) {
                ChargingConnector.Builder chargingConnectorBuilderBuilder = ChargingConnector.newBuilder();
                chargingConnectorBuilderBuilder.setCharginstationId(stationDyn.getId());
                chargingConnectorBuilderBuilder.setLabel(connector.getLabel());
                chargingConnectorBuilderBuilder.setType(connector.getType());
                contentValuesConnectorList.add(chargingConnectorBuilderBuilder.getValues());
            }
        }

        // remove payment methods
        SQuery.newQuery().expr("charginstationId", " = ", stationDyn.getId()).delete(PaymentMethods.CONTENT_URI, false);
        // Each payment string is used both as serverId and as label.
        if (stationDyn.getPaymentMethods() != null) {

            for (String payment : stationDyn.getPaymentMethods()) {
                PaymentMethods.Builder paymentBuilder = PaymentMethods.newBuilder();
                paymentBuilder.setCharginstationId(stationDyn.getId());
                // The same string goes into both columns, so payments can be looked up by either.
                paymentBuilder.setServerId(payment);
                paymentBuilder.setLabel(payment);
                contentValuesPaymentList.add(paymentBuilder.getValues());
            }
        }

        // remove authentication methods
        SQuery.newQuery().expr("charginstationId", " = ", stationDyn.getId()).delete(AuthMethods.CONTENT_URI, false);
        // Authentication methods keep the server's id and label apart, unlike payments.
        if (stationDyn.getAuthenticationMethods() != null) {
            for (AuthMethod payment : stationDyn.getAuthenticationMethods()) {
                AuthMethods.Builder authBuilder = AuthMethods.newBuilder();
                authBuilder.setCharginstationId(stationDyn.getId());
                authBuilder.setLabel(payment.getLabel());
                authBuilder.setServerId(payment.getId());
                contentValuesAuthList.add(authBuilder.getValues());
            }
        }
    }


    /**
     * Queues a full station row for a station id not yet stored, plus its connector, payment and
     * authentication rows; an existing station is left entirely untouched. All rows reach the
     * database only through finishStaticBulkInsert.
     */
    public static void saveChargingStationStatic(ChargingStationStaticNetV16 station, int requestedRangeInKilometer, int currentRange, double carLatitude, double carLongitude, ReachabilityCalculation method, boolean isSpider, RangeSpider rangeSpider) throws RemoteException, OperationApplicationException {


        ChargingstationRecord record = SQuery.newQuery().expr("charginstationId", " = ", station.getId()).selectFirst(Chargingstation.CONTENT_URI);
        // Only unknown ids are handled, so static data never overwrites fields that a dynamic
        // update already filled in.
        if (record == null) {

            Chargingstation.Builder builder = Chargingstation.newBuilder();


            builder.setCharginstationId(station.getId());

            builder.setUpdatedStatic(System.currentTimeMillis());
            // updatedDynamic is set 5 minutes (300,000 ms) before now, while updatedStatic is the
            // current time.
            builder.setUpdatedDynamic(System.currentTimeMillis() - (5 * 60 * 1000));
            builder.setPendingRequest(false);

            // This result is computed even for latitude 0 and stays in place in that case; the
            // block below replaces it when a position is known.
            DistanceCalcResult result = MobilityAlgorithm.calculateDistance(carLatitude, carLongitude, requestedRangeInKilometer, currentRange, station.getLat(), station.getLon(), method, isSpider, rangeSpider);

            builder.setSlice(result.getSlice());
            builder.setLevel(result.getLevel());
            builder.setReachability(result.getReachability());
            builder.setDistance2car(result.getDistance());

            builder.setCharginstationId(station.getId());
            builder.setName(station.getName());
            builder.setStreet(getWithoutNumber(station.getStreet()));
            builder.setStreetNumber(getOnlyNumber(station.getStreet()));
            builder.setCity(station.getCity());
            builder.setPostalCode(station.getPostalCode());
            builder.setCounty(station.getCounty());
            builder.setCountry(station.getCountry());
            builder.setPhone(station.getPhone());
            builder.setEmail(station.getEmail());
            builder.setWebsite(station.getWebsite());
            builder.setLat(station.getLat());
            builder.setLon(station.getLon());
            builder.setAvailability(station.getAvailability());
            builder.setOperator(station.getOperator());
            builder.setProvider(station.getProvider());
            builder.setOpeningHours(station.getOpeningHours());
            builder.setTotalConnectors(station.getTotalConnectors());
            builder.setAccess(station.getAccess());
            builder.setAdditionalInfo(station.getAdditionalInfo());
            builder.setPreferredPartner(station.isPreferredPartner());
            builder.setPreferredPartnerUrl(station.getPreferredPartnerUrl());
            builder.setLocation(station.getLocation());
            builder.setFreeCharge(station.isFreeCharge());
            builder.setOpen24h(station.isOpen24h());
            // Empty strings are stored instead of null when the response has no payment or
            // authentication list.
            if (station.getPaymentMethods() != null) {
                builder.setPaymentMethods(station.getPaymentMethods().toString());
            } else {
                builder.setPaymentMethods("");
            }

            if (station.getAuthenticationMethods() != null) {
                builder.setAuthenticationMethods(station.getAuthenticationMethods().toString());
            } else {
                builder.setAuthenticationMethods("");
            }
            builder.setGreenEnergy(station.isGreenEnergy());
            builder.setServiceType(station.getServiceType());

            // Same rules as the other saves: a known position with range > 0 gets a fresh
            // calculation, range <= 0 gives NOT_REACHABLE.
            if (carLatitude != 0) {

                if (requestedRangeInKilometer > 0) {
                    GeoPosition poiPosition = new GeoPosition(station.getLat(), station.getLon());
                    DistanceCalcResult distanceResult = MobilityAlgorithm.calculateDistance(carLatitude, carLongitude, requestedRangeInKilometer, currentRange, poiPosition.getLatitude(), poiPosition.getLongitude(), method, isSpider, rangeSpider);

                    builder.setSlice(distanceResult.getSlice());
                    builder.setLevel(distanceResult.getLevel());
                    builder.setReachability(distanceResult.getReachability());
                    builder.setDistance2car(distanceResult.getDistance());

                } else {
                    builder.setReachability(Poi.Reachability.NOT_REACHABLE.name());
                }
            }

            if (station.getPaymentMethods() != null) {
                builder.setPaymentMethods(station.getPaymentMethods().toString());
            }
            if (station.getAuthenticationMethods() != null) {
                builder.setAuthenticationMethods(station.getAuthenticationMethods().toString());
            }
            // The row is only queued; no SQuery lookup sees this station until
            // finishStaticBulkInsert runs, so a second call for the same id before then queues a
            // second row.
            contentValuesCSList.add(builder.getValues());

            // remove connectors
            SQuery.newQuery().expr("charginstationId", " = ", station.getId()).delete(ChargingConnector.CONTENT_URI, false);

            // The deletes above clear child rows left under this id even though the station row
            // itself did not exist yet.
            if (station.getConnectors() != null) {
                for (ConnectorNet connector : station.getConnectors()) {
                    ChargingConnector.Builder chargingConnectorBuilderBuilder = ChargingConnector.newBuilder();
                    chargingConnectorBuilderBuilder.setCharginstationId(station.getId());
                    chargingConnectorBuilderBuilder.setLabel(connector.getLabel());
                    chargingConnectorBuilderBuilder.setType(connector.getType());
                    contentValuesConnectorList.add(chargingConnectorBuilderBuilder.getValues());
                }
            }
            // remove payment methods
            SQuery.newQuery().expr("charginstationId", " = ", station.getId()).delete(PaymentMethods.CONTENT_URI, false);
            if (station.getPaymentMethods() != null) {

                // Payments are queued with serverId and label both set to the payment text, as in
                // the dynamic save.
                for (String payment : station.getPaymentMethods()) {
                    PaymentMethods.Builder paymentBuilder = PaymentMethods.newBuilder();
                    paymentBuilder.setCharginstationId(station.getId());
                    paymentBuilder.setServerId(payment);
                    paymentBuilder.setLabel(payment);
                    contentValuesPaymentList.add(paymentBuilder.getValues());
                }
            }

            // remove authentication methods
            SQuery.newQuery().expr("charginstationId", " = ", station.getId()).delete(AuthMethods.CONTENT_URI, false);
            if (station.getAuthenticationMethods() != null) {
                for (AuthMethod payment : station.getAuthenticationMethods()) {
                    AuthMethods.Builder authBuilder = AuthMethods.newBuilder();
                    authBuilder.setCharginstationId(station.getId());
                    authBuilder.setLabel(payment.getLabel());
                    authBuilder.setServerId(payment.getId());
                    contentValuesAuthList.add(authBuilder.getValues());
                }
            }
        }
    }


    /**
     * Returns the last space-separated word when it is a house number made of digits and hyphens,
     * e.g. "Hauptstr 12-14" gives "12-14", while "Hauptstr 12a" or "12" (no space) gives "".
     * Expects a non-null street.
     */
    private static String getOnlyNumber(String streetWithNumber) {
        if (streetWithNumber.lastIndexOf(" ") > 0 && streetWithNumber.substring(streetWithNumber.lastIndexOf(" ")).replaceAll("-", "").trim().matches("[0-9]+")) {
            return streetWithNumber.substring(streetWithNumber.lastIndexOf(" ")).trim();
        } else {
            return "";
        }
    }

    /**
     * Counterpart of getOnlyNumber with the same test: "Hauptstr 12" gives "Hauptstr"; when no
     * number is found the input is returned unchanged.
     */
    private static String getWithoutNumber(String streetWithNumber) {

        if (streetWithNumber.lastIndexOf(" ") > 0 && streetWithNumber.substring(streetWithNumber.lastIndexOf(" ")).replaceAll("-", "").trim().matches("[0-9]+")) {
            return streetWithNumber.substring(0, streetWithNumber.lastIndexOf(" ")).trim();
        } else {
            return streetWithNumber;
        }

    }

    public static int finishDynamicBulkInsert(Context con) throws RemoteException, OperationApplicationException {
        // Flushes the connector, payment and authentication queues filled by
        // saveChargingStationDyn16 and saveChargingStationStatic; the station queue is left for
        // finishStaticBulkInsert.
        long time = System.currentTimeMillis();
        // now connectors and payment also bulk
        bulkInsert(con, contentValuesConnectorList, ChargingConnector.CONTENT_URI);
        bulkInsert(con, contentValuesPaymentList, PaymentMethods.CONTENT_URI);
        bulkInsert(con, contentValuesAuthList, AuthMethods.CONTENT_URI);


        L.info("insert connector:" + contentValuesConnectorList.size() + " payment:" + contentValuesPaymentList.size() + " auth:" + contentValuesAuthList.size() + " time:" + (System.currentTimeMillis() - time) + " msec");
        return 0;
    }

    /**
     * Copies the queued rows into an array, empties the shared list and hands the array to the
     * ContentResolver in a single bulkInsert call.
     */
    private static int bulkInsert(Context con, List<ContentValues> contentValuesList, Uri uri) {
        ContentValues[] rows = new ContentValues[contentValuesList.size()];
        int i = 0;
        for (ContentValues row : contentValuesList) {
            rows[i] = row;
            i++;
        }

        // The list is emptied before the insert, so rows from a failed insert are not queued for
        // the next flush.
        contentValuesList.clear();

        con.getContentResolver().bulkInsert(uri, rows);
        return contentValuesList.size();
    }

    /**
     * Flushes the three child queues and then the station rows queued by
     * saveChargingStationStatic.
     */
    public static int finishStaticBulkInsert(Context con) {
        // Child rows are inserted before the station rows they belong to; they are linked by
        // charginstationId, not by the station row's database id.
        bulkInsert(con, contentValuesConnectorList, ChargingConnector.CONTENT_URI);
        bulkInsert(con, contentValuesPaymentList, PaymentMethods.CONTENT_URI);
        bulkInsert(con, contentValuesAuthList, AuthMethods.CONTENT_URI);

        ContentValues[] contentValuesArray = new ContentValues[contentValuesCSList.size()];
        int i = 0;
        for (ContentValues row : contentValuesCSList) {
            contentValuesArray[i] = row;
            i++;
        }

        contentValuesCSList.clear();

        // The mechdb_notify=false query parameter goes with the URI, so the provider gets that
        // flag for the station insert.
        final Uri uri = Chargingstation.CONTENT_URI.buildUpon().appendQueryParameter("mechdb_notify", "false").build();
        con.getContentResolver().bulkInsert(uri, contentValuesArray);
        return contentValuesCSList.size();
    }


    /**
     * Always inserts a new POI row under the given local search id, with reachability from
     * MobilityAlgorithm, and queues its phone numbers for finishPoiBulkInsert.
     */
    public static void savePois(LocalSearchPoiNet poi, boolean notify, int localsearchid, double carLatitude, double carLongitude, final int requestedRangeInMeters, final int currentRangeInPercent, ReachabilityCalculation method, boolean isSpider, RangeSpider spider) {
        // No lookup by name or position is made, so repeated searches add new rows instead of
        // updating existing ones.
        PoiRecord row = new PoiRecord();
        row.setLocalSearchId(localsearchid);


        row.setName(poi.getName());
        row.setStreet(poi.getStreet());

        row.setCity(poi.getCity());
        row.setPostalCode(poi.getPostalCode());
        row.setCountry(poi.getCountry());


        row.setWebsite(poi.getWebsite());

        row.setLat(poi.getLat());
        row.setLon(poi.getLon());

        row.setRating(poi.getRating());
        row.setFavorite(false);

        // A missing formatted address is stored as "", while the other text fields are copied as
        // received.
        row.setFormattedAddress(poi.getFormattedAddress() == null ? "" : poi.getFormattedAddress());

        MobilityAlgorithm.calculatePoiDistance2car(row, carLatitude, carLongitude, requestedRangeInMeters, currentRangeInPercent, method, isSpider, spider);

        // The row has to be saved first so that row.getId() below returns the database id the
        // phone rows refer to.
        row.save(notify);


        // A null phone list simply queues nothing for this POI.
        if (poi.getPhoneNumbers() != null) {
            for (LocalSearchPhoneNet phone : poi.getPhoneNumbers()) {
                PoiPhoneNumber.Builder phoneNumbers = PoiPhoneNumber.newBuilder();
                phoneNumbers.setPoiId(row.getId());
                phoneNumbers.setNumber(phone.getNumber());
                phoneNumbers.setType(phone.getType());
                contentValuesLocalSearchPhoneList.add(phoneNumbers.getValues());
            }
        }

    }

    /**
     * Inserts all queued POI phone numbers in one bulkInsert on the phone-number URI and empties
     * the queue first.
     */
    public static int finishPoiBulkInsert(Context con) {

        ContentValues[] contentValuesArray = new ContentValues[contentValuesLocalSearchPhoneList.size()];
        int i = 0;
        for (ContentValues row : contentValuesLocalSearchPhoneList) {
            contentValuesArray[i] = row;
            i++;
        }
        contentValuesLocalSearchPhoneList.clear();
        con.getContentResolver().bulkInsert(PoiPhoneNumber.CONTENT_URI, contentValuesArray);
        return contentValuesLocalSearchPhoneList.size();
    }

    /**
     * Rounds to 6 decimal places with half-up Math.round, e.g. 1.23456789 → 1234567.89 → 1234568 →
     * 1.234568.
     */
    public static double round6dig(double d) {

        return (double) Math.round(1000000d * d) / 1000000;
    }

    /**
     * Same scheme with 5 places: 1.234567 → 123456.7 → 123457 → 1.23457.
     */
    public static double round5dig(double d) {

        return (double) Math.round(100000d * d) / 100000;
    }

    /**
     * Three places: 12.34567 → 12345.67 → 12346 → 12.346.
     */
    public static double round3dig(double d) {
        return (double) Math.round(1000d * d) / 1000;
    }

    /**
     * Delegates to round3dig with no other change.
     */
    public static double round100m(double d) {
        return round3dig(d);
    }


    /**
     * Two places: 3.14159 → 314.159 → 314 → 3.14.
     */
    public static double round2dig(double d) {
        return (double) Math.round(100d * d) / 100;
    }

    /**
     * Delegates to round2dig with no other change.
     */
    public static double round1km(double d) {
        return round2dig(d);
    }

    /**
     * Returns the version string of the SQLite library on the device by querying sqlite_version()
     * on a throwaway database.
     */
    public static String getSQLiteVersion() {
        // ":memory:" opens an in-memory database, so no file is created and the app database is
        // not touched.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(":memory:", null);
        Cursor cursor = db.rawQuery("select sqlite_version() AS sqlite_version", null);
        String sqliteVersion = "";
        while (cursor.moveToNext()) {
            sqliteVersion += cursor.getString(0);
        }
        cursor.close();
        return sqliteVersion;
    }

    /**
     * Deletes every stored charging station whose id is in the given list, and resets the filter
     * setting when at least one row was removed.
     */
    public static void deleteMissingChargingStations(List<String> stations) {
        // An empty list returns before building the statement, since "in ()" would be invalid SQL.
        if (stations.size() == 0) {
            return;
        }
        // quote each id so it is used as a value in the statement
        List<String> quotedStations = new ArrayList<String>();
        for (String station : stations) {
            // Each id is quoted as a SQL string literal, e.g. [a, b'c] becomes 'a','b''c'; a null
            // id becomes NULL, and "in (NULL)" matches no row in SQL.
            quotedStations.add(station == null ? "NULL" : DatabaseUtils.sqlEscapeString(station));
        }
        String ids = TextUtils.join(",", quotedStations);
        String criteria = "charginstationId" + " in (" + ids + ")";

        // The whole IN clause is appended as raw criteria, which is why the ids are escaped above
        // instead of bound as arguments.
        int deleted = SQuery.newQuery().append(criteria).delete(Chargingstation.CONTENT_URI);
        // Filter settings are reset only when the delete removed at least one row.
        if (deleted > 0) {
            OpsHelper.cleanFilterSetting();
        }
        L.info("deleted old Chargingstations:" + deleted);


    }

}
