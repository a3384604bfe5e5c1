/*
 * Holds one service item of a vehicle, filled by Gson by field name.
 */
package de.torvatec.android.communicate.rest;

/**
 * A service item of a vehicle.
 */
public class CbsDataNet {
	private String cbsType;
	private String cbsState;
	/**
	 * cbsRemainingMileage reads as 0 when the JSON omits it, the same as a real zero.
	 */
	private long cbsRemainingMileage;
	/**
	 * The due date stays a raw string and is not parsed here.
	 */
	private String cbsDueDate;
	private String cbsDescription;

	public String getCbsType() {
		return cbsType;
	}

	public String getCbsState() {
		return cbsState;
	}

	public long getCbsRemainingMileage() {
		return cbsRemainingMileage;
	}

	public String getCbsDueDate() {
		return cbsDueDate;
	}

	public String getCbsDescription() {
		return cbsDescription;
	}
}
