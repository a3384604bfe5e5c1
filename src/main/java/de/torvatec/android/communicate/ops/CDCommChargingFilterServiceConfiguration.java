package de.torvatec.android.communicate.ops;

/**
 * Configuration of CDCommChargingFilterService.
 */
public class CDCommChargingFilterServiceConfiguration extends AbstractCDCommChargingFilterServiceConfiguration {
}
