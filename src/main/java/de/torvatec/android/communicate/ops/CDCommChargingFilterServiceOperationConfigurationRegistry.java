package de.torvatec.android.communicate.ops;

/**
 * The operations CDCommChargingFilterService runs, by action.
 */
public class CDCommChargingFilterServiceOperationConfigurationRegistry extends AbstractCDCommChargingFilterServiceOperationConfigurationRegistry {
}
