// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.ops;

/**
 * The configuration of one {@link OperationService}. Each service class declares it as
 * {@code public static final} field {@code CONFIG}, where {@link Ops#execute} looks it up.
 */
public abstract class OperationServiceConfiguration {
	public abstract OperationConfigurationRegistry getOperationConfigurationRegistry();
}
