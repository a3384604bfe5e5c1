/*
 * Holds one station from the bike search, filled by Gson through the BikeContainer list, with
 * getters only and no setters.
 */
package de.torvatec.android.communicate.rest;

/**
 * A bike-sharing station.
 */
public class BikeNet {
	private String name;
	private long number;
	private double lat;
	private double lon;
	private double distance;
	/**
	 * Gson fills fields by name, so any key missing from the JSON leaves its field at the Java
	 * default: 0, false or null.
	 */
	private boolean canBeRented;
	private boolean canBeReturned;
	/**
	 * maxSlots and usedSlots arrive as two separate counts, and nothing here derives free slots
	 * from them.
	 */
	private long maxSlots;
	private long usedSlots;
	private String providerName;

	public String getName() {
		return name;
	}

	public long getNumber() {
		return number;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public double getDistance() {
		return distance;
	}

	public boolean isCanBeRented() {
		return canBeRented;
	}

	public boolean isCanBeReturned() {
		return canBeReturned;
	}

	public long getMaxSlots() {
		return maxSlots;
	}

	public long getUsedSlots() {
		return usedSlots;
	}

	public String getProviderName() {
		return providerName;
	}
}
