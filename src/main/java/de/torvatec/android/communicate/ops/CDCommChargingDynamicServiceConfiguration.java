package de.torvatec.android.communicate.ops;

/**
 * Configuration of CDCommChargingDynamicService.
 */
public class CDCommChargingDynamicServiceConfiguration extends AbstractCDCommChargingDynamicServiceConfiguration {
}
