// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.util.Closeables;

/**
 * A row of a table, read and written through the ContentResolver at the table's content URI.
 * Id 0 means the record has no row yet.
 */
public abstract class ActiveRecord {
	private final Uri mContentUri;
	private long mId;

	protected ActiveRecord(Uri contentUri) {
		mContentUri = contentUri;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	protected abstract String[] _getProjection();

	/** A builder holding the values of the columns changed since the last save or load. */
	protected abstract AbstractValuesBuilder createBuilder();

	public abstract void makeDirty(boolean dirty);

	protected abstract void setPropertiesFromCursor(Cursor cursor);

	public long save() {
		return save(true);
	}

	/**
	 * Inserts the record when it has no row yet, else updates its row with the changed columns.
	 * Returns the id. With notifyChange false, observers are not told.
	 */
	public long save(boolean notifyChange) {
		ContentValues values = createBuilder().getValues();
		ContentResolver resolver = Mechanoid.getContentResolver();
		if (mId == 0) {
			Uri uri = resolver.insert(MechanoidContentProvider.notifying(mContentUri, notifyChange), values);
			mId = ContentUris.parseId(uri);
		} else if (values.size() > 0) {
			resolver.update(MechanoidContentProvider.notifying(getItemUri(), notifyChange), values, null, null);
		}
		makeDirty(false);
		return mId;
	}

	/** Deletes the record's row; true if there was one. */
	public boolean delete() {
		return Mechanoid.getContentResolver().delete(getItemUri(), null, null) > 0;
	}

	/** Reads the record's row again; changes not saved are lost. */
	public void reload() {
		Cursor cursor = null;
		try {
			cursor = Mechanoid.getContentResolver().query(getItemUri(), _getProjection(), null, null, null);
			if (cursor.moveToFirst()) {
				setPropertiesFromCursor(cursor);
				makeDirty(false);
			}
		} finally {
			Closeables.closeSilently(cursor);
		}
	}

	private Uri getItemUri() {
		return ContentUris.withAppendedId(mContentUri, mId);
	}
}
