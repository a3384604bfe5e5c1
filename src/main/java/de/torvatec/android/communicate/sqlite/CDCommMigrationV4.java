/*
 * Carries the rows of localSearchPoi and localSearchPhoneNumber across the step to version 4.
 * onBeforeUp copies them into the static lists of CDCommOpenHelper, the generated step runs
 * between the two hooks, and onAfterUp inserts the copies into Poi and PoiPhoneNumber.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV4;

/**
 * The app's step to version 4: the rows of the local search tables, which the generated step
 * drops, are kept and written into Poi and PoiPhoneNumber with their ids.
 */
public class CDCommMigrationV4 extends DefaultCDCommMigrationV4 {

	public CDCommMigrationV4(CDCommOpenHelper helper) {
	}

	@Override
	public void onBeforeUp(SQLiteDatabase db) {
		// The copy must be taken here, before the generated step runs, because the lists are the
		// only place the rows survive until onAfterUp.
		CDCommOpenHelper.pois = readAll(db, "localSearchPoi");
		CDCommOpenHelper.poiNrs = readAll(db, "localSearchPhoneNumber");
	}

	@Override
	public void onAfterUp(SQLiteDatabase db) {
		// Each copy keeps every column of its old row under its old name, so the new tables need
		// columns of those names.
		for (ContentValues poi : CDCommOpenHelper.pois) {
			db.insert("Poi", null, poi);
		}
		for (ContentValues poiNr : CDCommOpenHelper.poiNrs) {
			db.insert("PoiPhoneNumber", null, poiNr);
		}
		// Clearing the lists drops the copied rows once they are written.
		CDCommOpenHelper.pois = null;
		CDCommOpenHelper.poiNrs = null;
	}

	private static List<ContentValues> readAll(SQLiteDatabase db, String table) {
		List<ContentValues> rows = new ArrayList<ContentValues>();
		// A null column list reads every column; the finally closes the cursor even if a copy
		// throws, and an empty table yields an empty list.
		Cursor cursor = db.query(table, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				ContentValues row = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, row);
				rows.add(row);
			}
		} finally {
			cursor.close();
		}
		return rows;
	}
}
