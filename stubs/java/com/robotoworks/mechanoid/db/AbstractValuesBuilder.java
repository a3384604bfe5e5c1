// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

/** Collects column values for one table and writes them through the ContentResolver. */
public abstract class AbstractValuesBuilder {
	protected ContentValues mValues = new ContentValues();

	private final Context mContext;
	private final Uri mContentUri;

	protected AbstractValuesBuilder(Context context, Uri contentUri) {
		mContext = context;
		mContentUri = contentUri;
	}

	/** Inserts a row with the values; returns its URI. */
	public Uri insert() {
		return mContext.getContentResolver().insert(mContentUri, mValues);
	}

	/** Sets the values on every row the query selects; returns how many rows changed. */
	public int update(SQuery query) {
		return update(query, true);
	}

	/** As {@link #update(SQuery)}; with notifyChange false, observers are not told. */
	public int update(SQuery query, boolean notifyChange) {
		return mContext.getContentResolver().update(MechanoidContentProvider.notifying(mContentUri, notifyChange),
				mValues, query.getWhere(), query.getArgs());
	}

	public ContentValues getValues() {
		return mValues;
	}
}
