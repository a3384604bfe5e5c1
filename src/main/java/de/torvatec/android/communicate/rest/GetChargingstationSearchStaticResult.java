/*
 * Wraps the parsed static charging-station container returned by the search call; the body is
 * stored as given, so the getter returns null when the body was null.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#ChargingStationsStaticContainer.
 */
public class GetChargingstationSearchStaticResult {
	private final ChargingStationsStaticContainer mChargingStationsStaticContainer;

	public GetChargingstationSearchStaticResult(ChargingStationsStaticContainer body) {
		mChargingStationsStaticContainer = body;
	}

	public ChargingStationsStaticContainer getChargingStationsStaticContainer() {
		return mChargingStationsStaticContainer;
	}
}
