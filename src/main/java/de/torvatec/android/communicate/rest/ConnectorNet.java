package de.torvatec.android.communicate.rest;

/**
 * A connector (plug) of a charging station.
 */
public class ConnectorNet {
	/**
	 * Kept as the server's strings; nothing maps them to constants here.
	 */
	private String type;
	private String label;

	public String getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}
}
