/*
 * Holds the application context in a process-wide singleton that init creates once; the static
 * helpers reach it through get, which throws MechanoidNotInitializedException until init has run.
 * The first init also starts Mechanoid, prunes the operation log and the Poi table, trims
 * local-search data and submits a GCM registration operation. changeVehicle resets operation call
 * timestamps and clears the static charging-station cache unless an old vehicle exists and both
 * vehicles report the same charging modes.
 */
package de.torvatec.android.communicate;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.robotoworks.mechanoid.MechanoidNotInitializedException;
import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.ops.GetChargingstationsStaticOperation;
import de.torvatec.android.communicate.ops.GetLocalSearchOperation;
import de.torvatec.android.communicate.ops.OpsHelper;
import de.torvatec.android.communicate.ops.gcm.RegisterGCMOperation;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.CDCommOpenHelper;
import de.torvatec.android.communicate.sqlite.OperationLogRecord;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.Arrays;
import java.util.List;

public class CDCommunication {
    /**
     * Age limit for operation log rows: 2 days, which cleanUpLogging turns into 2*24*60*60*1000 =
     * 172,800,000 ms.
     */
    private static final int DAYS_DELETE = 2;
    private static final int LOCAL_SEARCH_CACHE_SIZE = 2222;
    private static CDCommunication sInstance;
    /**
     * Always the application context, because the constructor unwraps whatever context it is
     * given.
     */
    Context mApplicationContext;

    public static Context getApplicationContext() {
        return get().mApplicationContext;
    }

    public static ContentResolver getContentResolver() {
        return get().mApplicationContext.getContentResolver();
    }

    public static ComponentName startService(Intent serviceIntent) {
        return get().mApplicationContext.startService(serviceIntent);
    }

    /**
     * Every static accessor goes through here, so all of them throw until init has run.
     */
    public static CDCommunication get() {
        if (sInstance == null) {
            throw new MechanoidNotInitializedException();
        }

        return sInstance;
    }

    private CDCommunication(Context appContext) {
        this.mApplicationContext = appContext.getApplicationContext();
    }

    /**
     * Only the first call has any effect; later calls return at once, even with another context.
     * Mechanoid.init runs before the cleanup and the GCM operation because both go through
     * Mechanoid's query and ops layers.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new CDCommunication(context);
            Mechanoid.init(context);
            cleanUpLogging();
            Ops.execute(RegisterGCMOperation.newIntent());
        }
    }

    private static void cleanUpLogging() {
        long time = System.currentTimeMillis();
        // The trailing 1000L makes the final product a long; the int part 2*24*60*60 = 172800 fits
        // easily.
        long retentionMillis = DAYS_DELETE * 24 * 60 * 60 * 1000L;
        SQuery
                .newQuery()
                .expr("startTime", " < ", (time - retentionMillis))
                .delete(CDCommContract.OperationLog.CONTENT_URI, false);

        // Every row still in START when init runs is relabelled DEAD; states are stored as
        // PersistOpsServiceListener.OpsState ordinals.
        SQuery oplogs = SQuery
                        .newQuery().expr("state", " = ",
                                PersistOpsServiceListener.OpsState.START.ordinal());

        CDCommContract.OperationLog.newBuilder()
                .setState(
                        PersistOpsServiceListener.OpsState.DEAD
                                .ordinal()).update(oplogs, false);

        // Each row with a positive request ID is saved with its ID negated, and the delete below
        // then removes every row with a negative ID, so of the remaining rows only those with
        // request ID 0 survive.
        for (OperationLogRecord op : SQuery
                .newQuery().expr("requestID", " > ", 0)
                .<OperationLogRecord>select(CDCommContract.OperationLog.CONTENT_URI)) {
            op.setRequestID(op.getRequestID() * -1L);
            op.save(false);
        }

        SQuery
                .newQuery().expr("requestID", " < ", 0).delete(CDCommContract.OperationLog.CONTENT_URI, false);

        // Ordered by updated ascending, the first 2222 Poi rows are skipped and up to 2000 of the
        // following ones are deleted unless marked favorite; with 3000 rows, positions 2223 to
        // 3000 are the candidates.
        String deleteSQL = "delete from Poi where favorite=0 and _id in (select _id from Poi order by updated LIMIT 2000 offset 2222)";
        L.debug(deleteSQL);

        // Runs as raw SQL on the helper's static database handle rather than through the content
        // URIs used by the SQuery calls above.
        CDCommOpenHelper.database.execSQL(deleteSQL);

        // GetLocalSearchOperation
        GetLocalSearchOperation.clearnLocalSearchFromOldDuplicates();

    }

    /**
     * Call timestamps are reset on every change, while the cache is kept only when an old vehicle
     * exists and both vehicles report equal charging modes or both report none. newVehicle must be
     * non-null whenever oldVehicle is. Example: modes {A, B} against {A} differ in size, so the
     * cache is reset; a null oldVehicle always resets it.
     */
    public static void changeVehicle(Context context, VehicleList.Vehicle oldVehicle, VehicleList.Vehicle newVehicle) {
        OpsHelper.resetCallTimestamps();

        boolean hasChargingModes = false;

        if (oldVehicle != null) {
            // having old vehicle
            hasChargingModes = true;
        }
        // old vehicle present and both vehicles report charging modes
        if (oldVehicle != null && (oldVehicle.getSupportedChargingModes() != null)
                && newVehicle.getSupportedChargingModes() != null) {
            List<?> oldVehicleChargingModes = Arrays.asList(oldVehicle.getSupportedChargingModes());
            List<?> newVehicleChargingModes = Arrays.asList(newVehicle.getSupportedChargingModes());
            // charging Modes are different
            if (oldVehicleChargingModes.size() != newVehicleChargingModes.size()
                    || (!oldVehicleChargingModes.containsAll(newVehicleChargingModes))) {
                hasChargingModes = false;
            }
        } else if (oldVehicle != null && ((oldVehicle.getSupportedChargingModes() == null)
                != (newVehicle.getSupportedChargingModes() == null))) {
            // only one of the vehicles reports charging modes
            hasChargingModes = false;
        }
        if (!hasChargingModes) {
            // no previous vehicle or different charging modes: reset the static charging station cache
            GetChargingstationsStaticOperation.resetCache();
        }

    }
}
