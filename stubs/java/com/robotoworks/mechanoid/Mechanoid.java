// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Holds the application context that the records, builders, queries and the operation queue
 * work with. {@link #init(Context)} must run once before any of them is used.
 */
public class Mechanoid {
	private static volatile Context sContext;

	private Mechanoid() {
	}

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static Context getApplicationContext() {
		Context context = sContext;
		if (context == null) {
			throw new MechanoidNotInitializedException();
		}
		return context;
	}

	public static ContentResolver getContentResolver() {
		return getApplicationContext().getContentResolver();
	}
}
