package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects values for the chargingprofile table. Rows are keyed by the "vin" value.
 */
public class CDCommContract$Chargingprofile$Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    CDCommContract$Chargingprofile$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$Chargingprofile.CONTENT_URI);
    }

    public CDCommContract$Chargingprofile$Builder setVin(String vin) {
        mValues.put("vin", vin);
        return this;
    }

    public CDCommContract$Chargingprofile$Builder setClimatizationEnabled(boolean climatizationEnabled) {
        mValues.put("climatizationEnabled", climatizationEnabled);
        return this;
    }

    public CDCommContract$Chargingprofile$Builder setPrefChargeWindowEnabled(boolean prefChargeWindowEnabled) {
        mValues.put("prefChargeWindowEnabled", prefChargeWindowEnabled);
        return this;
    }

    /**
     * The window start and end are kept as strings. The format is whatever the caller supplies,
     * and this class never parses it.
     */
    public CDCommContract$Chargingprofile$Builder setPrefChargeWindowStartTime(String prefChargeWindowStartTime) {
        mValues.put("prefChargeWindowStartTime", prefChargeWindowStartTime);
        return this;
    }

    public CDCommContract$Chargingprofile$Builder setPrefChargeWindowEndTime(String prefChargeWindowEndTime) {
        mValues.put("prefChargeWindowEndTime", prefChargeWindowEndTime);
        return this;
    }
}
