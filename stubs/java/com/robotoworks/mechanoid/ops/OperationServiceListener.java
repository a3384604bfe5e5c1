// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;
import android.os.Bundle;

/**
 * Hears about the requests of every {@link OperationService} once bound with
 * {@link Ops#bindListener}. All calls come on the main thread.
 */
public abstract class OperationServiceListener {
	public void onOperationStarting(int requestId, Intent request, Bundle data) {
	}

	public abstract void onOperationComplete(int requestId, OperationResult result);

	public void onOperationAborted(int requestId, Intent request, int reason, Bundle data) {
	}
}
