package de.torvatec.android.communicate.ops;

/**
 * The operations CDCommChargingStaticService runs, by action.
 */
public class CDCommChargingStaticServiceOperationConfigurationRegistry extends AbstractCDCommChargingStaticServiceOperationConfigurationRegistry {
}
