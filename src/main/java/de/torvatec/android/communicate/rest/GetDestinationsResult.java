/*
 * Wraps the parsed destination container from the destinations call; the getter returns the stored
 * body unchanged.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#DestinationNetContainer.
 */
public class GetDestinationsResult {
	private final DestinationNetContainer mDestinationNetContainer;

	public GetDestinationsResult(DestinationNetContainer body) {
		mDestinationNetContainer = body;
	}

	public DestinationNetContainer getDestinationNetContainer() {
		return mDestinationNetContainer;
	}
}
