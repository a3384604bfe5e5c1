package de.torvatec.android.communicate.rest;

/**
 * One value a charging-station filter offers: its id and its label.
 */
public class FilterItemNet {
	/**
	 * Both stay null when their keys are missing.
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
