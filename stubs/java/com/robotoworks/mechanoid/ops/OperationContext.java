// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.Context;
import android.content.Intent;

/** What a running operation may see: its request, the application context and the abort state. */
public class OperationContext {
	private final Intent mIntent;
	private final Context mApplicationContext;

	OperationContext(Intent intent, Context applicationContext) {
		mIntent = intent;
		mApplicationContext = applicationContext;
	}

	public Intent getIntent() {
		return mIntent;
	}

	public Context getApplicationContext() {
		return mApplicationContext;
	}

	/** True once {@link Ops#abort(int, int)} was called for this request, queued or running. */
	public boolean isAborted() {
		return OperationServiceBridge.isAborted(mIntent);
	}

	/** The reason given to {@link Ops#abort(int, int)}, 0 when not aborted. */
	public int getAbortReason() {
		return OperationServiceBridge.getAbortReason(mIntent);
	}
}
