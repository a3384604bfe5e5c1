package de.torvatec.android.communicate.ops;

/**
 * Configuration of CDCommBikeService.
 */
public class CDCommBikeServiceConfiguration extends AbstractCDCommBikeServiceConfiguration {
}
