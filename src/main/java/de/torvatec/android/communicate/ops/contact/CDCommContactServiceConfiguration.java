package de.torvatec.android.communicate.ops.contact;

/**
 * Configuration of CDCommContactService.
 */
public class CDCommContactServiceConfiguration extends AbstractCDCommContactServiceConfiguration {
}
