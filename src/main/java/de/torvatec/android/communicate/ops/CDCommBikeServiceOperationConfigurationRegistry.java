package de.torvatec.android.communicate.ops;

/**
 * The operations CDCommBikeService runs, by action.
 */
public class CDCommBikeServiceOperationConfigurationRegistry extends AbstractCDCommBikeServiceOperationConfigurationRegistry {
}
