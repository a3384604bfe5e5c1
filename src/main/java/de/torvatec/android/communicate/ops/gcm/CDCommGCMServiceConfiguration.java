package de.torvatec.android.communicate.ops.gcm;

/**
 * Configuration of CDCommGCMService.
 */
public class CDCommGCMServiceConfiguration extends AbstractCDCommGCMServiceConfiguration {
}
