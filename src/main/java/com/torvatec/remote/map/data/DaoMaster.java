/*
 * Entry point to the greenDAO schema at version 1001, which covers the search-history, contact and
 * contact-address tables. The constructor registers the three DAO classes so that their
 * configurations appear in daoConfigMap, which each new DaoSession copies. OpenHelper creates all
 * tables when the database file is first made. On a version increase, DevOpenHelper drops all
 * three tables and recreates them empty.
 */
package com.torvatec.remote.map.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * SQLiteOpenHelper compares this value with the version stored in the database file; raising
     * it triggers onUpgrade, which in DevOpenHelper discards every stored row.
     */
    public static final int SCHEMA_VERSION = 1001;

    @Override
    public AbstractDaoSession newSession() {
        return newDaoSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newDaoSession(type);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        SearchHistoryItemDao.createTable(db, ifNotExists);
        ContactItemDao.createTable(db, ifNotExists);
        ContactAddressItemDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        SearchHistoryItemDao.dropTable(db, ifExists);
        ContactItemDao.dropTable(db, ifExists);
        ContactAddressItemDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only for a newly created file, where no tables
            // exist yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true avoids failing on a table that is absent; onCreate then rebuilds all
            // the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class that the DaoSession constructor looks up must be registered here, because
        // the session reads these entries from daoConfigMap.
        registerDaoClass(SearchHistoryItemDao.class);
        registerDaoClass(ContactItemDao.class);
        registerDaoClass(ContactAddressItemDao.class);
    }

    public DaoSession newDaoSession() {
        // With the Session identity scope, loading the same key twice within one session returns
        // the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newDaoSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
