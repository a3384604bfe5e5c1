package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * Body of the local search.
 */
public class LocalSearchContainer {
	/**
	 * Set only by deserialization. It is null, not empty, when the answer lacks pois.
	 */
	private List<LocalSearchPoiNet> pois;

	public List<LocalSearchPoiNet> getPois() {
		return pois;
	}
}
