// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

/** One unit of work that an {@link OperationService} runs for a queued request. */
public abstract class Operation {
	public abstract OperationResult execute(OperationContext context);
}
