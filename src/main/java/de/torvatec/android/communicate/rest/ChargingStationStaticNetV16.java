/*
 * Holds the station fields that every charging call shares. ChargingStationNet extends this class
 * with availableConnectors, and ChargingStationDynV16 extends that, so the static search, the
 * single-station call and the dynamic update all read through these getters. Gson sets each
 * private field from the JSON key of the same name. Because there are no setters, the values
 * change only through deserialization.
 */
package de.torvatec.android.communicate.rest;

import java.util.List;

/**
 * A charging station as the static search returns it (JSON keys = field names).
 */
public class ChargingStationStaticNetV16 {
	/**
	 * A missing id key leaves 0, which cannot be told apart from a real id of 0.
	 */
	private long id;
	private String name;
	private String street;
	private String postalCode;
	private String city;
	private String county;
	private String country;
	private String phone;
	private String email;
	private String website;
	/**
	 * Missing coordinates read as 0.0, a valid position, rather than causing an error.
	 */
	private double lat;
	private double lon;
	private String availability;
	private String operator;
	private String provider;
	private String openingHours;
	/**
	 * totalConnectors is a count sent on its own, and nothing here ties it to the size of the
	 * connectors list.
	 */
	private long totalConnectors;
	private String access;
	private String additionalInfo;
	private boolean preferredPartner;
	private String preferredPartnerUrl;
	private String location;
	private boolean freeCharge;
	private boolean open24h;
	/**
	 * Payment methods are plain strings, while authentication methods are id/label objects. Either
	 * list is null when its key is absent.
	 */
	private List<String> paymentMethods;
	private List<AuthMethod> authenticationMethods;
	private boolean greenEnergy;
	private String serviceType;
	private List<ConnectorNet> connectors;

	public long getId() {
		return id;
	}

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

	public String getCounty() {
		return county;
	}

	public String getCountry() {
		return country;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getWebsite() {
		return website;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getAvailability() {
		return availability;
	}

	public String getOperator() {
		return operator;
	}

	public String getProvider() {
		return provider;
	}

	public String getOpeningHours() {
		return openingHours;
	}

	public long getTotalConnectors() {
		return totalConnectors;
	}

	public String getAccess() {
		return access;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public boolean isPreferredPartner() {
		return preferredPartner;
	}

	public String getPreferredPartnerUrl() {
		return preferredPartnerUrl;
	}

	public String getLocation() {
		return location;
	}

	public boolean isFreeCharge() {
		return freeCharge;
	}

	public boolean isOpen24h() {
		return open24h;
	}

	/**
	 * Returns the very list Gson built, so a caller that changes it changes this station's data.
	 */
	public List<String> getPaymentMethods() {
		return paymentMethods;
	}

	public List<AuthMethod> getAuthenticationMethods() {
		return authenticationMethods;
	}

	public boolean isGreenEnergy() {
		return greenEnergy;
	}

	public String getServiceType() {
		return serviceType;
	}

	public List<ConnectorNet> getConnectors() {
		return connectors;
	}
}
