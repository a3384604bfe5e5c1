package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Builds insert or update operations.
 */
public class CDCommContract$AllPoi$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	/**
	 * Package-private; obtain instances through CDCommContract$AllPoi.newBuilder(). Operations
	 * target the allPoi URI.
	 */
	CDCommContract$AllPoi$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$AllPoi.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the origID value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setOrigID(long origID) {
		// Each setter overwrites any earlier value for the same column; columns never set are left
		// out of the values.
		mValues.put("origID", origID);
		return this;
	}
	
	/**
	 * Convenience method for specifying the type value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setType(String type) {
		mValues.put("type", type);
		return this;
	}
	
	/**
	 * Convenience method for specifying the name value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setName(String name) {
		mValues.put("name", name);
		return this;
	}
	
	/**
	 * Convenience method for specifying the street value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setStreet(String street) {
		mValues.put("street", street);
		return this;
	}
	
	/**
	 * Convenience method for specifying the streetNumber value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setStreetNumber(String streetNumber) {
		mValues.put("streetNumber", streetNumber);
		return this;
	}
	
	/**
	 * Convenience method for specifying the city value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setCity(String city) {
		mValues.put("city", city);
		return this;
	}
	
	/**
	 * Convenience method for specifying the postalCode value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setPostalCode(String postalCode) {
		mValues.put("postalCode", postalCode);
		return this;
	}
	
	/**
	 * Convenience method for specifying the county value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setCounty(String county) {
		mValues.put("county", county);
		return this;
	}
	
	/**
	 * Convenience method for specifying the country value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setCountry(String country) {
		mValues.put("country", country);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setLat(double lat) {
		// Stored as double, unlike the long and String columns in this builder.
		mValues.put("lat", lat);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setLon(double lon) {
		mValues.put("lon", lon);
		return this;
	}
	
	/**
	 * Convenience method for specifying the rating value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setRating(String rating) {
		mValues.put("rating", rating);
		return this;
	}
	
	/**
	 * Convenience method for specifying the formattedAddress value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setFormattedAddress(String formattedAddress) {
		mValues.put("formattedAddress", formattedAddress);
		return this;
	}
	
	/**
	 * Convenience method for specifying the distance2current value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setDistance2current(long distance2current) {
		// Stored as a long, so fractional distances must be rounded by the caller.
		mValues.put("distance2current", distance2current);
		return this;
	}
	
	/**
	 * Convenience method for specifying the preferredPartner value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setPreferredPartner(long preferredPartner) {
		mValues.put("preferredPartner", preferredPartner);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favorite value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setFavorite(long favorite) {
		// favorite is a long here, while Bike uses a boolean for the same column name.
		mValues.put("favorite", favorite);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favoriteDate value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setFavoriteDate(String favoriteDate) {
		mValues.put("favoriteDate", favoriteDate);
		return this;
	}
	
	/**
	 * Convenience method for specifying the reachability value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setReachability(String reachability) {
		mValues.put("reachability", reachability);
		return this;
	}
	
	/**
	 * Convenience method for specifying the charginstationId value
	 * @return this builder
	 */
	public CDCommContract$AllPoi$Builder setCharginstationId(long charginstationId) {
		// Column name is spelled charginstationId; keys must match the schema exactly.
		mValues.put("charginstationId", charginstationId);
		return this;
	}
	
}
