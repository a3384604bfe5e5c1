package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects column values for the chargingConnector table. Each setter overwrites any earlier value
 * for the same key, so the last call wins.
 */
public class CDCommContract$ChargingConnector$Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    CDCommContract$ChargingConnector$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$ChargingConnector.CONTENT_URI);
    }

    public CDCommContract$ChargingConnector$Builder setCharginstationId(long charginstationId) {
        // The key must match the column name exactly, including the "charginstationId" spelling
        // shared with the other station tables.
        mValues.put("charginstationId", charginstationId);
        return this;
    }

    public CDCommContract$ChargingConnector$Builder setType(String type) {
        mValues.put("type", type);
        return this;
    }

    public CDCommContract$ChargingConnector$Builder setTotalCount(long totalCount) {
        mValues.put("totalCount", totalCount);
        return this;
    }

    public CDCommContract$ChargingConnector$Builder setAvailableCount(long availableCount) {
        mValues.put("availableCount", availableCount);
        return this;
    }

    public CDCommContract$ChargingConnector$Builder setLabel(String label) {
        mValues.put("label", label);
        return this;
    }
}
