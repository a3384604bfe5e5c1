package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Row values for the paymentCollect table: serverId and label only.
 */
public class CDCommContract$PaymentCollect$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$PaymentCollect$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$PaymentCollect.CONTENT_URI);
    }
    
    /**
     * Returns this for chaining; repeating a call replaces the previous value.
     */
    public CDCommContract$PaymentCollect$Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract$PaymentCollect$Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
