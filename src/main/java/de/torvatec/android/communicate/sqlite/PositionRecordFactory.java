package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds PositionRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class PositionRecordFactory extends ActiveRecordFactory {
    /**
     * Framework-facing entry point with the base return type; it forwards to createRecord so typed
     * callers get a PositionRecord without a cast.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public PositionRecord createRecord(Cursor cursor) {
        return PositionRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return PositionRecord.PROJECTION;
    }
}
