package de.torvatec.android.communicate.ops;

/**
 * The operations CDCommChargingDynamicService runs, by action.
 */
public class CDCommChargingDynamicServiceOperationConfigurationRegistry extends AbstractCDCommChargingDynamicServiceOperationConfigurationRegistry {
}
