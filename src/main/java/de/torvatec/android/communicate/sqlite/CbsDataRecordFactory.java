package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds CbsDataRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class CbsDataRecordFactory extends ActiveRecordFactory {
    /**
     * This is the untyped entry the base class calls. createRecord returns the typed
     * CbsDataRecord, read by column position through PROJECTION.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public CbsDataRecord createRecord(Cursor cursor) {
        return CbsDataRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return CbsDataRecord.PROJECTION;
    }
}
