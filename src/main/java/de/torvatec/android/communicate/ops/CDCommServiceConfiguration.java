package de.torvatec.android.communicate.ops;

/**
 * Configuration of CDCommService.
 */
public class CDCommServiceConfiguration extends AbstractCDCommServiceConfiguration {
}
