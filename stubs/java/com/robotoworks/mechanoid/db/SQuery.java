// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.util.Closeables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A where clause built from conditions joined by AND, run against a content URI. Values always
 * go in as selection arguments, never into the SQL text.
 */
public class SQuery {
	private final StringBuilder mWhere = new StringBuilder();
	private final List<String> mArgs = new ArrayList<String>();

	public static SQuery newQuery() {
		return new SQuery();
	}

	/** column op value, e.g. expr("name", " = ", "x"). */
	public SQuery expr(String column, String op, String value) {
		return and(column + op + "?", value);
	}

	// Numbers and booleans are cast back from their argument text, so they compare as numbers
	// with any column, including view columns that have no type.
	public SQuery expr(String column, String op, int value) {
		return and(column + op + "CAST(? AS INTEGER)", String.valueOf(value));
	}

	public SQuery expr(String column, String op, long value) {
		return and(column + op + "CAST(? AS INTEGER)", String.valueOf(value));
	}

	/** Booleans are stored as 1 and 0. */
	public SQuery expr(String column, String op, boolean value) {
		return and(column + op + "CAST(? AS INTEGER)", value ? "1" : "0");
	}

	public SQuery expr(String column, String op, double value) {
		return and(column + op + "CAST(? AS REAL)", String.valueOf(value));
	}

	/** Adds a condition written in SQL, with its ? arguments; an empty one adds nothing. */
	public SQuery append(String sql, String... args) {
		if (TextUtils.isEmpty(sql)) {
			return this;
		}
		return and(sql, args);
	}

	private SQuery and(String condition, String... args) {
		if (mWhere.length() > 0) {
			mWhere.append(" AND ");
		}
		mWhere.append('(').append(condition).append(')');
		Collections.addAll(mArgs, args);
		return this;
	}

	String getWhere() {
		return mWhere.length() == 0 ? null : mWhere.toString();
	}

	String[] getArgs() {
		return mArgs.toArray(new String[mArgs.size()]);
	}

	private Cursor query(Uri uri, String[] projection, String sortOrder) {
		return Mechanoid.getContentResolver().query(uri, projection, getWhere(), getArgs(), sortOrder);
	}

	/** The matching rows as records, made by the factory of the table the URI names. */
	public <T extends ActiveRecord> List<T> select(Uri uri) {
		return select(uri, (String) null);
	}

	public <T extends ActiveRecord> List<T> select(Uri uri, String sortOrder) {
		ActiveRecordFactory<T> factory = MechanoidContentProvider.recordFactoryFor(uri);
		List<T> records = new ArrayList<T>();
		Cursor cursor = null;
		try {
			cursor = query(uri, factory.getProjection(), sortOrder);
			while (cursor.moveToNext()) {
				records.add(factory.create(cursor));
			}
		} finally {
			Closeables.closeSilently(cursor);
		}
		return records;
	}

	/** The matching rows with the given columns; the caller closes the cursor. */
	public Cursor select(Uri uri, String[] projection) {
		return query(uri, projection, null);
	}

	/** The first matching record, or null. */
	public <T extends ActiveRecord> T selectFirst(Uri uri) {
		return selectFirst(uri, null);
	}

	public <T extends ActiveRecord> T selectFirst(Uri uri, String sortOrder) {
		ActiveRecordFactory<T> factory = MechanoidContentProvider.recordFactoryFor(uri);
		Cursor cursor = null;
		try {
			cursor = query(uri, factory.getProjection(), sortOrder);
			return cursor.moveToFirst() ? factory.create(cursor) : null;
		} finally {
			Closeables.closeSilently(cursor);
		}
	}

	/** The column of the first matching row in orderBy order as a long; 0 when nothing matches. */
	public long firstLong(Uri uri, String column, String orderBy) {
		Cursor cursor = null;
		try {
			cursor = query(uri, new String[] { column }, orderBy);
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			Closeables.closeSilently(cursor);
		}
	}

	/** The column of the first matching row as text; null when nothing matches. */
	public String firstString(Uri uri, String column) {
		Cursor cursor = null;
		try {
			cursor = query(uri, new String[] { column }, null);
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			Closeables.closeSilently(cursor);
		}
	}

	public int count(Uri uri) {
		Cursor cursor = null;
		try {
			cursor = query(uri, new String[] { "count(*)" }, null);
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			Closeables.closeSilently(cursor);
		}
	}

	public boolean exists(Uri uri) {
		return count(uri) > 0;
	}

	/** Deletes the matching rows; returns how many. */
	public int delete(Uri uri) {
		return delete(uri, true);
	}

	/** As {@link #delete(Uri)}; with notifyChange false, observers are not told. */
	public int delete(Uri uri, boolean notifyChange) {
		return Mechanoid.getContentResolver().delete(MechanoidContentProvider.notifying(uri, notifyChange), getWhere(), getArgs());
	}

	/** A loader of the matching rows that reloads when the URI's data changes. */
	public CursorLoader createSupportLoader(Uri uri, String[] projection) {
		return createSupportLoader(uri, projection, null);
	}

	public CursorLoader createSupportLoader(Uri uri, String[] projection, String sortOrder) {
		return new CursorLoader(Mechanoid.getApplicationContext(), uri, projection, getWhere(), getArgs(), sortOrder);
	}

	@Override
	public String toString() {
		return mWhere.toString();
	}
}
