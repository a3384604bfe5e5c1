package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects column values for one local search query row; lat and lon are stored as doubles.
 */
public class CDCommContract$LocalSearchQuery$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$LocalSearchQuery$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$LocalSearchQuery.CONTENT_URI);
    }
    
    /**
     * Returns this so setters chain; repeating a setter overwrites the earlier value for that
     * column.
     */
    public CDCommContract$LocalSearchQuery$Builder setLocalSearchId(final long value) {
        this.mValues.put("localSearchId", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$LocalSearchQuery$Builder setQuery(final String value) {
        this.mValues.put("query", value);
        return this;
    }
    
    public CDCommContract$LocalSearchQuery$Builder setLat(final double value) {
        this.mValues.put("lat", Double.valueOf(value));
        return this;
    }
    
    public CDCommContract$LocalSearchQuery$Builder setLon(final double value) {
        this.mValues.put("lon", Double.valueOf(value));
        return this;
    }
    
    public CDCommContract$LocalSearchQuery$Builder setUpdated(final long value) {
        this.mValues.put("updated", Long.valueOf(value));
        return this;
    }
}
