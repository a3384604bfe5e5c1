/*
 * Read-only holder for one place returned by the place search; it has no setters, so its fields
 * are set only by whatever deserializes the answer.
 */
package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * A place found by the local search.
 */
public class LocalSearchPoiNet {
	private String name;
	private String street;
	private String postalCode;
	private String city;
	private String country;
	private String formattedAddress;
	/**
	 * Primitive doubles: a missing lat, lon or rating reads as 0.0, which cannot be told apart
	 * from a real zero.
	 */
	private double lat;
	private double lon;
	private double rating;
	private String website;
	private List<LocalSearchPhoneNet> phoneNumbers;

	public String getName() {
		return name;
	}

	public String getStreet() {
		return street;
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

	public String getFormattedAddress() {
		return formattedAddress;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public double getRating() {
		return rating;
	}

	public String getWebsite() {
		return website;
	}

	public List<LocalSearchPhoneNet> getPhoneNumbers() {
		return phoneNumbers;
	}
}
