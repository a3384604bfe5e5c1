package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Chained setter for PoiPhoneNumber rows; the values are put under the column names written as
 * string literals.
 */
public class CDCommContract$PoiPhoneNumber$Builder extends AbstractValuesBuilder {	
	CDCommContract$PoiPhoneNumber$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$PoiPhoneNumber.CONTENT_URI);
	}
		
    /**
     * poiId is stored as a plain long, and this code does no check that the Poi exists.
     */
    public CDCommContract$PoiPhoneNumber$Builder setPoiId(long value){
        mValues.put("poiId", value);
		return this;
	}
    public CDCommContract$PoiPhoneNumber$Builder setNumber(String value){
        mValues.put("number", value);
		return this;
	}
    public CDCommContract$PoiPhoneNumber$Builder setType(String value){
        mValues.put("type", value);
		return this;
	}	
}
