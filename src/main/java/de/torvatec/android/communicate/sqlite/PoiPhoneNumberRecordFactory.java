package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds PoiPhoneNumberRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class PoiPhoneNumberRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        // Delegates to createRecord. The cursor must already be positioned on the row to read,
        // since nothing here moves it.
        return createRecord(cursor);
    }

    public PoiPhoneNumberRecord createRecord(Cursor cursor) {
        return PoiPhoneNumberRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return PoiPhoneNumberRecord.PROJECTION;
    }
}
