package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds ChargingStationsCallsRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class ChargingStationsCallsRecordFactory extends ActiveRecordFactory {
    /**
     * This is the untyped entry the base class calls. createRecord returns the typed
     * ChargingStationsCallsRecord, so direct callers need no cast.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public ChargingStationsCallsRecord createRecord(Cursor cursor) {
        return ChargingStationsCallsRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ChargingStationsCallsRecord.PROJECTION;
    }
}
