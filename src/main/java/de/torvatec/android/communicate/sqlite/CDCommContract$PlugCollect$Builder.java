package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

public class CDCommContract$PlugCollect$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$PlugCollect$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$PlugCollect.CONTENT_URI);
    }
    
    public CDCommContract$PlugCollect$Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract$PlugCollect$Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
