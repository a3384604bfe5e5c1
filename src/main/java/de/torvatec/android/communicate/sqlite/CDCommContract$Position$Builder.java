package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Chained setter for Position rows; each call overwrites any earlier value for the same column.
 */
public class CDCommContract$Position$Builder extends AbstractValuesBuilder {	
	CDCommContract$Position$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$Position.CONTENT_URI);
	}
		
    public CDCommContract$Position$Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract$Position$Builder setLat(double value){
        mValues.put("lat", value);
		return this;
	}
    public CDCommContract$Position$Builder setLon(double value){
        mValues.put("lon", value);
		return this;
	}
    /**
     * heading is stored as a long, so fractional values must be rounded by the caller.
     */
    public CDCommContract$Position$Builder setHeading(long value){
        mValues.put("heading", value);
		return this;
	}
    public CDCommContract$Position$Builder setStatus(String value){
        mValues.put("status", value);
		return this;
	}	
}
