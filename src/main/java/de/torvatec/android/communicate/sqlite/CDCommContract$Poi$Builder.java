package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Chained setter for one Poi row; each setter puts its value into mValues under the column name
 * written as a string literal, so a renamed column must be changed here by hand.
 */
public class CDCommContract$Poi$Builder extends AbstractValuesBuilder {	
	CDCommContract$Poi$Builder() {
		// The target is always CDCommContract$Poi.CONTENT_URI, so values built here go to the Poi
		// table, not to a single row.
		super(Mechanoid.getApplicationContext(), CDCommContract$Poi.CONTENT_URI);
	}
		
    /**
     * Setting the same column twice keeps only the last value, because mValues is keyed by column
     * name.
     */
    public CDCommContract$Poi$Builder setLocalSearchId(long value){
        mValues.put("localSearchId", value);
		return this;
	}
    public CDCommContract$Poi$Builder setName(String value){
        mValues.put("name", value);
		return this;
	}
    public CDCommContract$Poi$Builder setStreet(String value){
        mValues.put("street", value);
		return this;
	}
    public CDCommContract$Poi$Builder setCity(String value){
        mValues.put("city", value);
		return this;
	}
    public CDCommContract$Poi$Builder setPostalCode(String value){
        mValues.put("postalCode", value);
		return this;
	}
    public CDCommContract$Poi$Builder setCountry(String value){
        mValues.put("country", value);
		return this;
	}
    public CDCommContract$Poi$Builder setWebsite(String value){
        mValues.put("website", value);
		return this;
	}
    /**
     * Lat and lon are stored as doubles with no range check, so any value passes through
     * unchanged.
     */
    public CDCommContract$Poi$Builder setLat(double value){
        mValues.put("lat", value);
		return this;
	}
    public CDCommContract$Poi$Builder setLon(double value){
        mValues.put("lon", value);
		return this;
	}
    public CDCommContract$Poi$Builder setRating(double value){
        mValues.put("rating", value);
		return this;
	}
    public CDCommContract$Poi$Builder setFormattedAddress(String value){
        mValues.put("formattedAddress", value);
		return this;
	}
    public CDCommContract$Poi$Builder setType(String value){
        mValues.put("type", value);
		return this;
	}
    public CDCommContract$Poi$Builder setRegion(String value){
        mValues.put("region", value);
		return this;
	}
    public CDCommContract$Poi$Builder setStreetNumber(String value){
        mValues.put("streetNumber", value);
		return this;
	}
    public CDCommContract$Poi$Builder setPosX(double value){
        mValues.put("posX", value);
		return this;
	}
    public CDCommContract$Poi$Builder setPosY(double value){
        mValues.put("posY", value);
		return this;
	}
    /**
     * The boolean is put as given; a column left unset is simply absent from mValues.
     */
    public CDCommContract$Poi$Builder setFavorite(boolean value){
        mValues.put("favorite", value);
		return this;
	}
    public CDCommContract$Poi$Builder setSlice(long value){
        mValues.put("slice", value);
		return this;
	}
    public CDCommContract$Poi$Builder setLevel(long value){
        mValues.put("level", value);
		return this;
	}
    public CDCommContract$Poi$Builder setDistance2car(long value){
        mValues.put("distance2car", value);
		return this;
	}
    public CDCommContract$Poi$Builder setDistance2current(long value){
        mValues.put("distance2current", value);
		return this;
	}
    public CDCommContract$Poi$Builder setReachability(String value){
        mValues.put("reachability", value);
		return this;
	}
    public CDCommContract$Poi$Builder setUpdated(long value){
        mValues.put("updated", value);
		return this;
	}
    public CDCommContract$Poi$Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract$Poi$Builder setContactID(String value){
        mValues.put("contactID", value);
		return this;
	}
    /**
     * The column name string must match the schema exactly, including case such as "favoriteDate".
     */
    public CDCommContract$Poi$Builder setFavoriteDate(long value){
        mValues.put("favoriteDate", value);
		return this;
	}	
}
