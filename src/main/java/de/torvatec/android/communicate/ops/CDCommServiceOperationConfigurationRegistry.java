package de.torvatec.android.communicate.ops;

/**
 * The operations CDCommService runs, by action.
 */
public class CDCommServiceOperationConfigurationRegistry extends AbstractCDCommServiceOperationConfigurationRegistry {
}
