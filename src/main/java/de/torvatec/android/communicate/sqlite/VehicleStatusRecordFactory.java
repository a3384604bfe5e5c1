package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds VehicleStatusRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class VehicleStatusRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        // Delegates to createRecord, so callers holding this factory get a VehicleStatusRecord
        // without a cast.
        return createRecord(cursor);
    }

    public VehicleStatusRecord createRecord(Cursor cursor) {
        return VehicleStatusRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        // Any cursor passed to create must come from a query with exactly this array, in this
        // order.
        return VehicleStatusRecord.PROJECTION;
    }
}
