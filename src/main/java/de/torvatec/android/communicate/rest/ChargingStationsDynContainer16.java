package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * Body of the dynamic charging-station update.
 */
public class ChargingStationsDynContainer16 {
	/**
	 * Null, not empty, when the answer lacks the chargingstations key.
	 */
	private List<ChargingStationDynV16> chargingstations;

	public List<ChargingStationDynV16> getChargingstations() {
		return chargingstations;
	}
}
