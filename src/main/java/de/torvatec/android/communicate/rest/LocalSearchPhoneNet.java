package de.torvatec.android.communicate.rest;

/**
 * A phone number of a searched place.
 */
public class LocalSearchPhoneNet {
	/**
	 * Both fields are set only by deserialization and stay null when absent.
	 */
	private String number;
	private String type;

	public String getNumber() {
		return number;
	}

	public String getType() {
		return type;
	}
}
