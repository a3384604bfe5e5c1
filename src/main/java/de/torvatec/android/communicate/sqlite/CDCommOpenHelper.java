/*
 * Opens the app's SQLite database under a fixed file name, keeps the database file's absolute path
 * and the most recently opened database handle in static fields for other code to read, and gives
 * the base helper migration objects for schema versions 3, 4, 5 and 7.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class CDCommOpenHelper extends AbstractCDCommOpenHelper {

	static List<ContentValues> pois;
	static List<ContentValues> poiNrs;
	public static SQLiteDatabase database;

	@Override
	public void onOpen(SQLiteDatabase db) {
		// Overwritten on every open, so it holds the latest handle and stays null until the first
		// open.
		database = db;
	}

	private static final String DB_NAME = "CDCommDB.db";
	public static String DBPATH = "";

	public CDCommOpenHelper(Context context) {
		// getDir runs before the superclass constructor, so DBPATH is filled in as soon as any
		// helper is built; only the bare file name is passed up.
		super(context, getDir(context));
	}

	public static String getDir(Context context) {
		// Side effect: stores the full path that Android would use for this database name.
		DBPATH = context.getDatabasePath(DB_NAME).getAbsolutePath();
		return DB_NAME;
	}

	@Override
	protected com.robotoworks.mechanoid.db.SQLiteMigration createCDCommMigrationV3() {
		return new CDCommMigrationV3(this);
	}

	@Override
	protected com.robotoworks.mechanoid.db.SQLiteMigration createCDCommMigrationV4() {
		return new CDCommMigrationV4(this);
	}

	@Override
	protected com.robotoworks.mechanoid.db.SQLiteMigration createCDCommMigrationV5() {
		return new CDCommMigrationV5(this);
	}

	@Override
	protected com.robotoworks.mechanoid.db.SQLiteMigration createCDCommMigrationV7() {
		return new CDCommMigrationV7(this);
	}
}
