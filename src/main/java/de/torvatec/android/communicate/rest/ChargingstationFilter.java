package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * The filter values offered for the charging stations around a position.
 */
public class ChargingstationFilter {
	/**
	 * Null when absent; this is the only filter key read from the answer.
	 */
	private List<FilterItemNet> plugTypes;

	public List<FilterItemNet> getPlugTypes() {
		return plugTypes;
	}
}
