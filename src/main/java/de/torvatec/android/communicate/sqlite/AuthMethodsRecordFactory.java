package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds AuthMethodsRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class AuthMethodsRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public AuthMethodsRecord createRecord(Cursor cursor) {
        // Reads the row the cursor is on, so the cursor must already be moved to a valid row.
        return AuthMethodsRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        // Returns the shared array itself, so callers must not modify it.
        return AuthMethodsRecord.PROJECTION;
    }
}
