package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * Body of the bike search.
 */
public class BikeContainer {
	private List<BikeNet> pois;

	/**
	 * Null, not empty, when the answer has no pois key.
	 */
	public List<BikeNet> getPois() {
		return pois;
	}
}
