package de.torvatec.android.communicate.prefs;

/**
 * The key strings under which the filter values are stored. Renaming one orphans data already
 * saved under the old key, and the getters then fall back to their defaults.
 */
public interface CSFilterPreferences$Keys
{
	public static final String FILTER_ACTIV = "FILTER_ACTIV";
	public static final String FILTER24 = "FILTER24";
	public static final String FILTER_AVAILABLE = "FILTER_AVAILABLE";
	public static final String FILTER_FREE = "FILTER_FREE";
	public static final String FILTER_RENEWABLE = "FILTER_RENEWABLE";
	public static final String FILTER_PARTNER = "FILTER_PARTNER";
	public static final String FILTER_LOCATION = "FILTER_LOCATION";
	public static final String FILTER_ACCESS = "FILTER_ACCESS";
	public static final String FILTER_SERVICE = "FILTER_SERVICE";
	public static final String FILTER_CONNECTORS = "FILTER_CONNECTORS";
	public static final String FILTER_PAYMENTS = "FILTER_PAYMENTS";
	public static final String FILTER_OPERATORS = "FILTER_OPERATORS";
	public static final String FILTER_AUTHENTICATIONS = "FILTER_AUTHENTICATIONS";
}
