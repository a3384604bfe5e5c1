// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

/** Maps the actions of one service to their configurations. */
public abstract class OperationConfigurationRegistry {
	public abstract OperationConfiguration getOperationConfiguration(String action);
}
