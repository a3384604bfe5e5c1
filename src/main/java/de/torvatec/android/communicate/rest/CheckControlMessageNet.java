/*
 * Holds one check-control message of a vehicle, filled by Gson by field name.
 */
package de.torvatec.android.communicate.rest;

/**
 * A check-control message of a vehicle.
 */
public class CheckControlMessageNet {
	/**
	 * The mileage reads as 0 if the key is missing. Both descriptions stay null in that case.
	 */
	private long ccmMileage;
	private String ccmDescriptionShort;
	private String ccmDescriptionLong;

	public long getCcmMileage() {
		return ccmMileage;
	}

	public String getCcmDescriptionShort() {
		return ccmDescriptionShort;
	}

	public String getCcmDescriptionLong() {
		return ccmDescriptionLong;
	}
}
