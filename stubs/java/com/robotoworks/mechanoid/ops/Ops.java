// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

/** Entry point of the operation queue. */
public class Ops {
	private Ops() {
	}

	/**
	 * Queues an explicit request for the {@link OperationService} it names and returns its request
	 * id. When the action's configuration finds an equal request already queued, nothing is queued
	 * and that request's id is returned.
	 */
	public static int execute(Intent intent) {
		return OperationServiceBridge.getInstance().execute(intent);
	}

	/** Marks a queued or running request as aborted with the given reason. */
	public static void abort(int requestId, int reason) {
		OperationServiceBridge.getInstance().abort(requestId, reason);
	}

	public static void bindListener(OperationServiceListener listener) {
		OperationServiceBridge.getInstance().bindListener(listener);
	}

	public static void unbindListener(OperationServiceListener listener) {
		OperationServiceBridge.getInstance().unbindListener(listener);
	}
}
