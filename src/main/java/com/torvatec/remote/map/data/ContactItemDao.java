/*
 * Maps ContactItem to the CONTACT_ITEM table for greenDAO's AbstractDao. createTable and dropTable
 * manage the schema; bindValues writes an entity into a statement and the readEntity and readKey
 * methods read one back from a cursor, all in the same column order as the Properties ordinals.
 * After an insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity
 * hands the session to each entity so ContactItem.getAddresses can later load its addresses.
 * Changing a column means changing Properties, createTable, bindValues and both readEntity methods
 * together.
 */
package com.torvatec.remote.map.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO mapping for CONTACT_ITEM rows, keyed by a nullable Long id stored in _id; the
 * addresses live in CONTACT_ADDRESS_ITEM.
 */
public class ContactItemDao extends AbstractDao<ContactItem, Long> {

    /**
     * The same name is written literally into the createTable and dropTable SQL, so a rename must
     * change those too.
     */
    public static final String TABLENAME = "CONTACT_ITEM";

    /**
     * Properties of entity ContactItem; ordinals are the column order of createTable.
     */
    public static class Properties {
        /**
         * Mapped to _id, the column name Android cursor adapters expect for the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactId = new Property(1, String.class, "contactId", false, "CONTACT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SortLetters = new Property(3, String.class, "sortLetters", false, "SORT_LETTERS");
    }

    /**
     * Kept here as well so attachEntity can pass it on to each entity.
     */
    private DaoSession daoSession;

    public ContactItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY is the rowid, so inserting with a null id assigns the
        // next free one.
        db.execSQL("CREATE TABLE " + constraint + "'CONTACT_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CONTACT_ID' TEXT," + // 1: contactId
                "'NAME' TEXT," + // 2: name
                "'SORT_LETTERS' TEXT);"); // 3: sortLetters
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACT_ITEM'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ContactItem entity) {
        // Cleared first so a field left unbound because it is null goes in as NULL, not as the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, one above each property's ordinal.
            stmt.bindLong(1, id);
        }

        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(2, contactId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(4, sortLetters);
        }
    }

    @Override
    protected void attachEntity(ContactItem entity) {
        super.attachEntity(entity);
        // Gives the entity the session its getAddresses needs to query the addresses lazily.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read from a cursor whose entity columns start later; with offset 4
        // the id is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactItem readEntity(Cursor cursor, int offset) {
        return new ContactItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contactId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sortLetters
        );
    }

    @Override
    public void readEntity(Cursor cursor, ContactItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortLetters(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ContactItem entity, long rowId) {
        // With _id as INTEGER PRIMARY KEY the insert's row id is the key itself, so it is stored
        // straight into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactItem entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao update stored ContactItem rows.
        return true;
    }

}
