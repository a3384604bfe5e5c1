package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds BikeRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class BikeRecordFactory extends ActiveRecordFactory {
    /**
     * This is the untyped entry the base class calls. createRecord gives direct callers a
     * BikeRecord without a cast.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public BikeRecord createRecord(Cursor cursor) {
        return BikeRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        // Returns the same array as BikeRecord.PROJECTION, not a copy.
        return BikeRecord.PROJECTION;
    }
}
