/*
 * Produces AllPoiRecord objects from cursor rows under the Mechanoid ActiveRecordFactory contract:
 * the untyped create delegates to the typed createRecord, and getProjection supplies the record's
 * PROJECTION column list for queries.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

final class AllPoiRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public AllPoiRecord createRecord(Cursor cursor) {
        return AllPoiRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return AllPoiRecord.PROJECTION;
    }
}
