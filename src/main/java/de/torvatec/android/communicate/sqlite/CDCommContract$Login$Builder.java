package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects login row values; column names use underscores, unlike the camel case keys in the other
 * builders.
 */
public class CDCommContract$Login$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$Login$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$Login.CONTENT_URI);
    }
    
    /**
     * Key "access_token" must match the table column exactly; a mismatch would only show up when
     * the values are written.
     */
    public CDCommContract$Login$Builder setAccessToken(final String value) {
        this.mValues.put("access_token", value);
        return this;
    }
    
    public CDCommContract$Login$Builder setTokenType(final String value) {
        this.mValues.put("token_type", value);
        return this;
    }
    
    /**
     * Stored as a long exactly as given; no unit conversion happens here.
     */
    public CDCommContract$Login$Builder setExpiresIn(final long value) {
        this.mValues.put("expires_in", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$Login$Builder setRefreshToken(final String value) {
        this.mValues.put("refresh_token", value);
        return this;
    }
    
    public CDCommContract$Login$Builder setCode(final long value) {
        this.mValues.put("code", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$Login$Builder setError(final String value) {
        this.mValues.put("error", value);
        return this;
    }
    
    public CDCommContract$Login$Builder setErrorDescription(final String value) {
        this.mValues.put("error_description", value);
        return this;
    }
    
    public CDCommContract$Login$Builder setScope(final String value) {
        this.mValues.put("scope", value);
        return this;
    }
    
    public CDCommContract$Login$Builder setGcid(final String value) {
        this.mValues.put("gcid", value);
        return this;
    }
    
    /**
     * The value is put exactly as passed; nothing here computes or checks it.
     */
    public CDCommContract$Login$Builder setPinHash(final long value) {
        this.mValues.put("pinHash", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$Login$Builder setRequested(final long value) {
        this.mValues.put("requested", Long.valueOf(value));
        return this;
    }
    
    /**
     * Each setter returns this for chaining; calling one twice keeps only the last value.
     */
    public CDCommContract$Login$Builder setValidTill(final long value) {
        this.mValues.put("valid_till", Long.valueOf(value));
        return this;
    }
}
