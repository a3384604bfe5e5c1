package de.torvatec.android.communicate.ops;

/**
 * Configuration of CDCommLocalSearchService.
 */
public class CDCommLocalSearchServiceConfiguration extends AbstractCDCommLocalSearchServiceConfiguration {
}
