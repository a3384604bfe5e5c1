/*
 * Wraps the destinations list that CDComm parses for the last-destinations call.
 */
package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * Body of the last-destinations call.
 */
public class DestinationNetContainer {
	/**
	 * The list is null when the key is absent.
	 */
	private List<DestinationNet> destinations;

	public List<DestinationNet> getDestinations() {
		return destinations;
	}
}
