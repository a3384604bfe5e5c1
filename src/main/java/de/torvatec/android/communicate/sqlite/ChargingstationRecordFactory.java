package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds ChargingstationRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class ChargingstationRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        // This delegates so callers holding the typed factory get a ChargingstationRecord with no
        // dirty columns.
        return createRecord(cursor);
    }

    public ChargingstationRecord createRecord(Cursor cursor) {
        return ChargingstationRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ChargingstationRecord.PROJECTION;
    }
}
