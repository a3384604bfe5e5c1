/*
 * Wraps the parsed live-data container from the dynamic charging-station call; the getter returns
 * the stored body unchanged, null included.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#ChargingStationsDynContainer16.
 */
public class GetChargingstationsDynamicResult {
	private final ChargingStationsDynContainer16 mChargingStationsDynContainer16;

	public GetChargingstationsDynamicResult(ChargingStationsDynContainer16 body) {
		mChargingStationsDynContainer16 = body;
	}

	public ChargingStationsDynContainer16 getChargingStationsDynContainer16() {
		return mChargingStationsDynContainer16;
	}
}
