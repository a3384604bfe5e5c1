/*
 * Produces ChargingtimerRecord objects from cursor rows under the Mechanoid ActiveRecordFactory
 * contract: the untyped create delegates to the typed createRecord, and getProjection supplies the
 * record's PROJECTION column list used by queries.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

final class ChargingtimerRecordFactory extends ActiveRecordFactory {
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public ChargingtimerRecord createRecord(Cursor cursor) {
        return ChargingtimerRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ChargingtimerRecord.PROJECTION;
    }
}
