// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

import android.content.Intent;

/** What an action of a service's registry needs: a fresh operation and a duplicate check. */
public abstract class OperationConfiguration {
	public abstract Operation createOperation();

	/**
	 * Returns the request already queued that makes the given one needless, or null. Called by
	 * {@link Ops#execute(Intent)} before the request is queued.
	 */
	public abstract Intent findMatchOnConstraint(OperationServiceBridge bridge, Intent request);
}
