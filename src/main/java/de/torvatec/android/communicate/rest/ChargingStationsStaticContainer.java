package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * Body of the static charging-station search.
 */
public class ChargingStationsStaticContainer {
	/**
	 * Null, not empty, when the answer lacks the chargingstations key.
	 */
	private List<ChargingStationStaticNetV16> chargingstations;

	public List<ChargingStationStaticNetV16> getChargingstations() {
		return chargingstations;
	}
}
