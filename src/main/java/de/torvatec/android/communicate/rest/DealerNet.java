/*
 * Holds a vehicle's dealer as Gson reads it by field name: a postal address, coordinates and a
 * phone number.
 */
package de.torvatec.android.communicate.rest;

/**
 * The dealer of a vehicle.
 */
public class DealerNet {
	private String name;
	private String street;
	/**
	 * The street number is a separate string, so callers join street and number themselves.
	 */
	private String streetNumber;
	private String postalCode;
	private String city;
	private String country;
	/**
	 * Missing coordinates read as 0.0 instead of failing.
	 */
	private double lat;
	private double lon;
	private String phone;

	public String getName() {
		return name;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getPhone() {
		return phone;
	}
}
