package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects column values for one check control message row against the CheckControlMessages URI.
 */
public class CDCommContract$CheckControlMessages$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$CheckControlMessages$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$CheckControlMessages.CONTENT_URI);
    }
    
    /**
     * Each setter puts one column and returns this, so calls can be chained; setting a column
     * twice keeps the last value.
     */
    public CDCommContract$CheckControlMessages$Builder setVin(final String value) {
        this.mValues.put("vin", value);
        return this;
    }
    
    /**
     * Long setters box the primitive, so a column set here never holds null.
     */
    public CDCommContract$CheckControlMessages$Builder setCcmId(final long value) {
        this.mValues.put("ccmId", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$CheckControlMessages$Builder setCcmMileage(final long value) {
        this.mValues.put("ccmMileage", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$CheckControlMessages$Builder setCcmDescriptionShort(final String value) {
        this.mValues.put("ccmDescriptionShort", value);
        return this;
    }
    
    public CDCommContract$CheckControlMessages$Builder setCcmDescriptionLong(final String value) {
        this.mValues.put("ccmDescriptionLong", value);
        return this;
    }
}
