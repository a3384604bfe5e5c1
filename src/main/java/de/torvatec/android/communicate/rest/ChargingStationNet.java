package de.torvatec.android.communicate.rest;

/**
 * One charging station with all its data, as the single-station call returns it: the static
 * search's fields and the count of connectors free now.
 */
public class ChargingStationNet extends ChargingStationStaticNetV16 {
	/**
	 * A missing key reads as 0, indistinguishable from no free connectors.
	 */
	private long availableConnectors;

	public long getAvailableConnectors() {
		return availableConnectors;
	}
}
