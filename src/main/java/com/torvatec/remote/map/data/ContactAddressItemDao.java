/*
 * greenDAO data-access object that maps ContactAddressItem to the CONTACT_ADDRESS_ITEM table,
 * which has a nullable _id primary key, CITY, STREET and a required CONTACT_ID. bindValues writes
 * an entity into a statement by column position, and both readEntity methods read a row back in
 * the same 0–3 order from a cursor offset. The Properties ordinals, the CREATE TABLE column order
 * and these indices must therefore stay in step. findByContactId builds one query, caches it and
 * shares it across threads.
 */
package com.torvatec.remote.map.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ContactAddressItemDao extends AbstractDao<ContactAddressItem, Long> {

    public static final String TABLENAME = "CONTACT_ADDRESS_ITEM";

    /**
     * Properties of entity ContactAddressItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–3 match the bind indices used below (ordinal + 1) and the cursor offsets; the
         * id is the primary key and is stored in SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City = new Property(1, String.class, "city", false, "CITY");
        public final static Property Street = new Property(2, String.class, "street", false, "STREET");
        /**
         * The type is a primitive long, so the column is NOT NULL and the readers below never
         * check it for null.
         */
        public final static Property ContactId = new Property(3, long.class, "contactId", false, "CONTACT_ID");
    }

    private DaoSession daoSession;

    /**
     * Built lazily on the first findByContactId call and reused by every later call; it is null
     * until then.
     */
    private Query<ContactAddressItem> contactIdQuery;

    public ContactAddressItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CONTACT_ADDRESS_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CITY' TEXT," + // 1: city
                "'STREET' TEXT," + // 2: street
                "'CONTACT_ID' INTEGER NOT NULL );"); // 3: contactId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACT_ADDRESS_ITEM'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactAddressItem entity) {
        // Null fields are skipped below, so clearing is required: without it a reused statement
        // would keep the previous entity's city or street at that index. Parameters left unbound
        // are NULL in SQLite.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns the next rowid to the
        // INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(2, city);
        }

        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(3, street);
        }
        // Bound unconditionally because the column is declared as a primitive long.
        stmt.bindLong(4, entity.getContactId());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void attachEntity(ContactAddressItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column that holds _id; with offset 0, _id is column 0 and contactId
        // is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ContactAddressItem readEntity(Cursor cursor, int offset) {
        ContactAddressItem entity = new ContactAddressItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // street
                cursor.getLong(offset + 3) // contactId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ContactAddressItem entity, int offset) {
        // Refills an existing instance in place, using the same column order as the
        // constructor-based reader above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStreet(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContactId(cursor.getLong(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(ContactAddressItem entity, long rowId) {
        // Copies SQLite's row id into the entity, so its id is non-null after the insert; for an
        // INTEGER PRIMARY KEY the rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ContactAddressItem entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Loads the address items that belong to the contact with the given id.
     */
    public List<ContactAddressItem> findByContactId(long contactId) {
        // Only building the cached query is synchronized, so concurrent first callers build it
        // just once.
        synchronized (this) {
            if (contactIdQuery == null) {
                QueryBuilder<ContactAddressItem> queryBuilder = queryBuilder();
                // eq(null) creates parameter 0 as a placeholder, which setParameter fills on each
                // call.
                queryBuilder.where(ContactAddressItemDao.Properties.ContactId.eq(null));
                contactIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // does not disturb other threads using the cached query.
        Query<ContactAddressItem> query = contactIdQuery.forCurrentThread();
        query.setParameter(0, contactId);
        // For example, findByContactId(7) runs WHERE CONTACT_ID = 7 and returns an empty list when
        // no rows match.
        return query.list();
    }

}
