// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.db;

import android.database.Cursor;

/** Turns the rows of one table or view into records. */
public abstract class ActiveRecordFactory<T extends ActiveRecord> {
	/** A record from the cursor's current row, read in the order of {@link #getProjection()}. */
	public abstract T create(Cursor cursor);

	public abstract String[] getProjection();
}
