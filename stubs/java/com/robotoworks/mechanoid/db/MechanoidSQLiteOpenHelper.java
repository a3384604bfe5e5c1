// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** An open helper that builds and upgrades its schema by migrations, one version at a time. */
public abstract class MechanoidSQLiteOpenHelper extends SQLiteOpenHelper {

	public MechanoidSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/** The migration from version {@code fromVersion} to {@code fromVersion + 1}. */
	protected abstract SQLiteMigration createMigration(int fromVersion);

	/** Runs the migrations fromVersion to fromVersion + 1, ..., toVersion - 1 to toVersion. */
	protected void applyMigrations(SQLiteDatabase db, int fromVersion, int toVersion) {
		for (int version = fromVersion; version < toVersion; version++) {
			SQLiteMigration migration = createMigration(version);
			migration.onBeforeUp(db);
			migration.up(db);
			migration.onAfterUp(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		applyMigrations(db, oldVersion, newVersion);
	}
}
