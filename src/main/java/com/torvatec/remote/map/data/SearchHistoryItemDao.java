/*
 * Maps SearchHistoryItem objects to rows of the SEARCH_HISTORY_ITEM table for greenDAO, writing
 * entity fields into insert and update statements and reading cursor rows back into entities.
 * Column positions are shared by bindValues, both readEntity methods, createTable and Properties:
 * 0 _id, 1 SEARCH_TERM, 2 ADDRESS, 3 ITEM_TYPE, 4 DATE. A column change must therefore be made in
 * all of them together. Dates are kept as epoch milliseconds in an INTEGER column.
 */
package com.torvatec.remote.map.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;
import de.greenrobot.dao.Property;

public class SearchHistoryItemDao extends AbstractDao<SearchHistoryItem, Long> {
    public static final String TABLENAME = "SEARCH_HISTORY_ITEM";

    public SearchHistoryItemDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchHistoryItem entity) {
        // The statement is reused, so it is cleared first: a null field skips its bind, and
        // without the clear it would keep the previous entity's value instead of SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id nothing is bound to slot 1, so SQLite picks the row id for the INTEGER
        // PRIMARY KEY column and updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // There is no null check because SEARCH_TERM is NOT NULL, and Android's bindString rejects
        // a null value, so the text must be set before saving.
        stmt.bindString(2, entity.getText());
        String address = entity.getDetail();
        if (address != null) {
            stmt.bindString(3, address);
        }
        Integer itemType = entity.getType();
        if (itemType != null) {
            stmt.bindLong(4, (long) itemType.intValue());
        }
        Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch and read back with new Date(long).
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns are zero-based, unlike the one-based bind slots above, so bind slot n
        // matches cursor column offset + n - 1.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public SearchHistoryItem readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so SQL NULL comes back as a Java null
        // rather than a number; only the NOT NULL text column is read directly.
        return new SearchHistoryItem(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)), cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryItem entity, int offset) {
        boolean isNull;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setText(cursor.getString(offset + 1));
        entity.setDetail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : Integer.valueOf(cursor.getInt(offset + 3)));
        if (cursor.isNull(offset + 4)) {
            isNull = true;
        } else {
            isNull = false;
        }
        entity.setDate(isNull ? null : new Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchHistoryItem entity, long rowId) {
        // After an insert the row id becomes the entity's id, so a later getKey returns it and
        // upsert switches to update.
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(SearchHistoryItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the call does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "'SEARCH_HISTORY_ITEM' ('_id' INTEGER PRIMARY KEY ,'SEARCH_TERM' TEXT NOT NULL ,'ADDRESS' TEXT,'ITEM_TYPE' INTEGER,'DATE' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HISTORY_ITEM'");
    }

/**
 * Ordinals and column names here must match createTable and the cursor offsets; queries such as
 * the date ordering in SearchHistoryManager refer to these.
 */
public static class Properties {
    public static final Property Address = new Property(2, String.class, "address", false, "ADDRESS");
    public static final Property Date = new Property(4, Date.class, "date", false, "DATE");
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property ItemType = new Property(3, Integer.class, "itemType", false, "ITEM_TYPE");
    public static final Property SearchTerm = new Property(1, String.class, "searchTerm", false, "SEARCH_TERM");
}
}
