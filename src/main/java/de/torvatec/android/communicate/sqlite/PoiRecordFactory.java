package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds PoiRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class PoiRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public PoiRecord createRecord(Cursor cursor) {
        // Rows come back with no dirty flags set, because PoiRecord.fromCursor clears them after
        // reading.
        return PoiRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return PoiRecord.PROJECTION;
    }
}
