package de.torvatec.android.communicate.rest;

/**
 * An authentication method of a charging station.
 */
public class AuthMethod {
	/**
	 * Gson fills these by field name; without setters they are read-only once parsed.
	 */
	private String id;
	private String label;

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}
}
