/*
 * Creates the Wearables table with a required name and a sentToMixPanel integer that defaults to
 * 0; the hooks are empty.
 */
package de.torvatec.android.communicate.sqlite.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.SQLiteMigration;

public class DefaultCDCommMigrationV7 extends SQLiteMigration {

    @Override
    public void up(final SQLiteDatabase db) {
        db.execSQL(
                "create table Wearables ( _id integer primary key autoincrement, name text not null, sentToMixPanel integer  default 0 ) "
        );

    }

    @Override
    public void onBeforeUp(final SQLiteDatabase db) {
    }

    @Override
    public void onAfterUp(final SQLiteDatabase db) {
    }

}
