package de.torvatec.android.communicate.ops;

/**
 * The operations CDCommLocalSearchService runs, by action.
 */
public class CDCommLocalSearchServiceOperationConfigurationRegistry extends AbstractCDCommLocalSearchServiceOperationConfigurationRegistry {
}
