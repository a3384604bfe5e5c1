package de.torvatec.android.communicate.ops;

/**
 * Configuration of CDCommChargingStaticService.
 */
public class CDCommChargingStaticServiceConfiguration extends AbstractCDCommChargingStaticServiceConfiguration {
}
