package de.torvatec.android.communicate.sqlite.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

/**
 * Schema step to version 2: no change of its own; version 1 already creates every table and view
 * that version 4 builds on.
 */
public class DefaultCDCommMigrationV2 extends SQLiteMigration {

    /**
     * Runs no SQL, so a database passing through this step keeps the version-1 schema unchanged.
     */
    @Override
    public void up(final SQLiteDatabase db) {
    }

    @Override
    public void onBeforeUp(final SQLiteDatabase db) {
    }

    @Override
    public void onAfterUp(final SQLiteDatabase db) {
    }

}
