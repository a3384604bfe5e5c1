package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Row values for plugCollectMissing, with the same two columns as plugCollect.
 */
public class CDCommContract$PlugCollectMissing$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$PlugCollectMissing$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$PlugCollectMissing.CONTENT_URI);
    }
    
    /**
     * Returns this so serverId and label chain; a repeated call overwrites.
     */
    public CDCommContract$PlugCollectMissing$Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract$PlugCollectMissing$Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
