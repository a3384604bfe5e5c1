package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builds insert or update operations.
 */
public class CDCommContract$Bikegroup$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	/**
	 * Package-private; create through CDCommContract$Bikegroup.newBuilder().
	 */
	CDCommContract$Bikegroup$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$Bikegroup.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the name value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setName(String name) {
		mValues.put("name", name);
		return this;
	}
	
	/**
	 * Convenience method for specifying the used value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setUsed(long used) {
		// Each setter overwrites any earlier value for the same column; unset columns are omitted
		// from the values.
		mValues.put("used", used);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeRented value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setCanBeRented(long canBeRented) {
		// Flags are longs here, while Bike uses booleans for canBeRented, canBeReturned and
		// favorite.
		mValues.put("canBeRented", canBeRented);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeReturned value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setCanBeReturned(long canBeReturned) {
		mValues.put("canBeReturned", canBeReturned);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favorite value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setFavorite(long favorite) {
		mValues.put("favorite", favorite);
		return this;
	}
	
	/**
	 * Convenience method for specifying the maxSlots value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setMaxSlots(long maxSlots) {
		mValues.put("maxSlots", maxSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the usedSlots value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setUsedSlots(long usedSlots) {
		mValues.put("usedSlots", usedSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setLat(double lat) {
		mValues.put("lat", lat);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setLon(double lon) {
		mValues.put("lon", lon);
		return this;
	}
	
	/**
	 * Convenience method for specifying the street value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setStreet(String street) {
		mValues.put("street", street);
		return this;
	}
	
	/**
	 * Convenience method for specifying the city value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setCity(String city) {
		mValues.put("city", city);
		return this;
	}
	
	/**
	 * Convenience method for specifying the postalCode value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setPostalCode(String postalCode) {
		mValues.put("postalCode", postalCode);
		return this;
	}
	
	/**
	 * Convenience method for specifying the country value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setCountry(String country) {
		mValues.put("country", country);
		return this;
	}
	
	/**
	 * Convenience method for specifying the created value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setCreated(long created) {
		mValues.put("created", created);
		return this;
	}
	
	/**
	 * Convenience method for specifying the providerName value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setProviderName(String providerName) {
		mValues.put("providerName", providerName);
		return this;
	}
	
	/**
	 * Convenience method for specifying the number value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setNumber(long number) {
		mValues.put("number", number);
		return this;
	}
	
	/**
	 * Convenience method for specifying the distance value
	 * @return this builder
	 */
	public CDCommContract$Bikegroup$Builder setDistance(long distance) {
		// distance is a long here, while Bike stores it as a double, so fractions are lost.
		mValues.put("distance", distance);
		return this;
	}
	
}
