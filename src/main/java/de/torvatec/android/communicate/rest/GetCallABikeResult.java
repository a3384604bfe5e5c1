/*
 * Wraps the BikeContainer that CDComm's bike call parses from the body.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#BikeContainer.
 */
public class GetCallABikeResult {
	/**
	 * Holds null when the body was empty.
	 */
	private final BikeContainer mBikeContainer;

	public GetCallABikeResult(BikeContainer body) {
		mBikeContainer = body;
	}

	public BikeContainer getBikeContainer() {
		return mBikeContainer;
	}
}
