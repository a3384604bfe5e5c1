// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.util;

import android.database.Cursor;

public class Closeables {
	private Closeables() {
	}

	/** Closes the cursor if there is one; a failure while closing is ignored. */
	public static void closeSilently(Cursor cursor) {
		if (cursor == null) {
			return;
		}
		try {
			cursor.close();
		} catch (RuntimeException ignored) {
		}
	}
}
