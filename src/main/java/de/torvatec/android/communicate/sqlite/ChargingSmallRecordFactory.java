package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds ChargingSmallRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class ChargingSmallRecordFactory extends ActiveRecordFactory {
    /**
     * This is the untyped entry the base class calls. createRecord returns the typed
     * ChargingSmallRecord, read by position through PROJECTION.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public ChargingSmallRecord createRecord(Cursor cursor) {
        return ChargingSmallRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ChargingSmallRecord.PROJECTION;
    }
}
