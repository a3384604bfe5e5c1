package de.torvatec.android.communicate.ops.gcm;

/**
 * The operations CDCommGCMService runs, by action.
 */
public class CDCommGCMServiceOperationConfigurationRegistry extends AbstractCDCommGCMServiceOperationConfigurationRegistry {
}
