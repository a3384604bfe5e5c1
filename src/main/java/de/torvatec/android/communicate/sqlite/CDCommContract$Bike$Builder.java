package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builds insert or update operations.
 */
public class CDCommContract$Bike$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	/**
	 * Package-private; create through CDCommContract$Bike.newBuilder().
	 */
	CDCommContract$Bike$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$Bike.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the name value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setName(String name) {
		// Each setter overwrites any earlier value for the same column; unset columns are omitted
		// from the values.
		mValues.put("name", name);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setLat(double lat) {
		mValues.put("lat", lat);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setLon(double lon) {
		mValues.put("lon", lon);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat5 value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setLat5(double lat5) {
		// lat5 and lon5 are separate double columns from lat and lon; setting one pair leaves the
		// other unchanged.
		mValues.put("lat5", lat5);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon5 value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setLon5(double lon5) {
		mValues.put("lon5", lon5);
		return this;
	}
	
	/**
	 * Convenience method for specifying the distance value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setDistance(double distance) {
		// distance is a double here, whereas Bikegroup stores distance as a long.
		mValues.put("distance", distance);
		return this;
	}
	
	/**
	 * Convenience method for specifying the number value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setNumber(long number) {
		mValues.put("number", number);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeRented value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setCanBeRented(boolean canBeRented) {
		// canBeRented, canBeReturned and favorite are booleans here but longs in Bikegroup; keep
		// both in step when changing types.
		mValues.put("canBeRented", canBeRented);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeReturned value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setCanBeReturned(boolean canBeReturned) {
		mValues.put("canBeReturned", canBeReturned);
		return this;
	}
	
	/**
	 * Convenience method for specifying the maxSlots value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setMaxSlots(long maxSlots) {
		mValues.put("maxSlots", maxSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the usedSlots value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setUsedSlots(long usedSlots) {
		mValues.put("usedSlots", usedSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the providerName value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setProviderName(String providerName) {
		mValues.put("providerName", providerName);
		return this;
	}
	
	/**
	 * Convenience method for specifying the created value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setCreated(long created) {
		// created is stored as a long.
		mValues.put("created", created);
		return this;
	}
	
	/**
	 * Convenience method for specifying the street value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setStreet(String street) {
		mValues.put("street", street);
		return this;
	}
	
	/**
	 * Convenience method for specifying the city value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setCity(String city) {
		mValues.put("city", city);
		return this;
	}
	
	/**
	 * Convenience method for specifying the postalCode value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setPostalCode(String postalCode) {
		mValues.put("postalCode", postalCode);
		return this;
	}
	
	/**
	 * Convenience method for specifying the country value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setCountry(String country) {
		mValues.put("country", country);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favorite value
	 * @return this builder
	 */
	public CDCommContract$Bike$Builder setFavorite(boolean favorite) {
		mValues.put("favorite", favorite);
		return this;
	}
	
}
