/*
 * Holds one past destination from the last-destinations call, filled by Gson by field name.
 */
package de.torvatec.android.communicate.rest;

/**
 * A destination the car drove to (createdAt: yyyy-MM-dd'T'HH:mm:ssZ).
 */
public class DestinationNet {
	/**
	 * Gson does not convert createdAt, so callers must parse it themselves with the pattern given
	 * above.
	 */
	private String createdAt;
	private double lat;
	private double lon;
	private String street;
	private String streetNumber;
	private String city;
	private String country;
	/**
	 * type stays a raw string with no mapping in this class.
	 */
	private String type;

	public String getCreatedAt() {
		return createdAt;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getType() {
		return type;
	}
}
