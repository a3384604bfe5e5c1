package de.torvatec.android.communicate.rest;

/**
 * Body of the single charging-station call.
 */
public class ChargingStationContainer {
	/**
	 * The field name must match the JSON key chargingstation exactly, case included.
	 */
	private ChargingStationNet chargingstation;

	public ChargingStationNet getChargingstation() {
		return chargingstation;
	}
}
