// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.database.sqlite.SQLiteDatabase;

/** One schema step, from a version to the next. */
public abstract class SQLiteMigration {
	public void onBeforeUp(SQLiteDatabase db) {
	}

	public abstract void up(SQLiteDatabase db);

	public void onAfterUp(SQLiteDatabase db) {
	}
}
