/*
 * Read-only position of a vehicle within the status answer; missing numeric fields read as zero
 * because they are primitives.
 */
package de.torvatec.android.communicate.rest;

/**
 * Where a vehicle is.
 */
public class PositionNet {
	private double lat;
	private double lon;
	private long heading;
	private String status;

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public long getHeading() {
		return heading;
	}

	public String getStatus() {
		return status;
	}
}
