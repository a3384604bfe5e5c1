/*
 * Wraps the ChargingProfileTop that CDComm's charging-profile call parses.
 */
package de.torvatec.android.communicate.rest;

/**
 * Parsed answer of CDComm#ChargingProfileTop.
 */
public class GetChargingProfileResult {
	/**
	 * Holds null when Gson got an empty body.
	 */
	private final ChargingProfileTop mChargingProfileTop;

	public GetChargingProfileResult(ChargingProfileTop body) {
		mChargingProfileTop = body;
	}

	public ChargingProfileTop getChargingProfileTop() {
		return mChargingProfileTop;
	}
}
