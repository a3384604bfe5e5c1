/*
 * Wraps the ChargingstationFilterContainer that CDComm's filter call parses from the body.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#ChargingstationFilterContainer.
 */
public class GetChargingstationFilterResult {
	/**
	 * Holds null when the body was empty. The inner filter and its plugTypes list may each be null
	 * as well.
	 */
	private final ChargingstationFilterContainer mChargingstationFilterContainer;

	public GetChargingstationFilterResult(ChargingstationFilterContainer body) {
		mChargingstationFilterContainer = body;
	}

	public ChargingstationFilterContainer getChargingstationFilterContainer() {
		return mChargingstationFilterContainer;
	}
}
