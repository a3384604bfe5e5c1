package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Row values for the operatorCollect table; only serverId and label can be set.
 */
public class CDCommContract$OperatorCollect$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$OperatorCollect$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$OperatorCollect.CONTENT_URI);
    }
    
    /**
     * Returns this so serverId and label can be chained before the write.
     */
    public CDCommContract$OperatorCollect$Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract$OperatorCollect$Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
