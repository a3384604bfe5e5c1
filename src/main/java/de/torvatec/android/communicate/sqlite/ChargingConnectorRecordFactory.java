package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds ChargingConnectorRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class ChargingConnectorRecordFactory extends ActiveRecordFactory {
    /**
     * This is the untyped entry the base class calls. createRecord returns the typed
     * ChargingConnectorRecord, with no cast needed by direct callers.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public ChargingConnectorRecord createRecord(Cursor cursor) {
        return ChargingConnectorRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ChargingConnectorRecord.PROJECTION;
    }
}
