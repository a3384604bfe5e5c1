package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.a_2;

public class CDCommContract$PlugCollect$Builder extends com.robotoworks.mechanoid.db.a
{
    CDCommContract$PlugCollect$Builder() {
        super(a_2.a(), CDCommContract$PlugCollect.CONTENT_URI);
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
