package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Builds ReceivePushMsgRecord from cursor rows. Queries must use its PROJECTION, because fromCursor reads
 * columns by position.
 */
final class ReceivePushMsgRecordFactory extends ActiveRecordFactory {
    /**
     * Framework-facing entry point with the base return type; it forwards to createRecord, which
     * returns a ReceivePushMsgRecord without a cast.
     */
    @Override
    public ActiveRecord create(Cursor cursor) {
        return createRecord(cursor);
    }

    public ReceivePushMsgRecord createRecord(Cursor cursor) {
        return ReceivePushMsgRecord.fromCursor(cursor);
    }

    @Override
    public String[] getProjection() {
        return ReceivePushMsgRecord.PROJECTION;
    }
}
