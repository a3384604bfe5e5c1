package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Row values for payment methods, linking a server id and label to a charging station id.
 */
public class CDCommContract$PaymentMethods$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$PaymentMethods$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$PaymentMethods.CONTENT_URI);
    }
    
    /**
     * The key is spelled "charginstationId" and must match the column exactly as written.
     */
    public CDCommContract$PaymentMethods$Builder setCharginstationId(final long value) {
        this.mValues.put("charginstationId", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$PaymentMethods$Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract$PaymentMethods$Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
