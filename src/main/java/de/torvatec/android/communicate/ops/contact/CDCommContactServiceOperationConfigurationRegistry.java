package de.torvatec.android.communicate.ops.contact;

/**
 * The operations CDCommContactService runs, by action.
 */
public class CDCommContactServiceOperationConfigurationRegistry extends AbstractCDCommContactServiceOperationConfigurationRegistry {
}
