/*
 * Holds the parsed charging-station container from the single-station call, stored as given and
 * returned unchanged by the getter.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#ChargingStationContainer.
 */
public class GetChargingstationResult {
	private final ChargingStationContainer mChargingStationContainer;

	public GetChargingstationResult(ChargingStationContainer body) {
		mChargingStationContainer = body;
	}

	public ChargingStationContainer getChargingStationContainer() {
		return mChargingStationContainer;
	}
}
