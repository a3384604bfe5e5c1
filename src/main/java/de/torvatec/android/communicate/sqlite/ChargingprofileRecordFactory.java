package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds ChargingprofileRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class ChargingprofileRecordFactory extends ActiveRecordFactory {
    /**
     * This is the untyped entry the base class calls. createRecord returns the typed
     * ChargingprofileRecord, read by position through PROJECTION.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public ChargingprofileRecord createRecord(Cursor cursor) {
        return ChargingprofileRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ChargingprofileRecord.PROJECTION;
    }
}
