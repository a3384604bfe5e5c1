package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects values for the chargingStationsCalls table. The fields are a position, a distance, a
 * request value and a call type, with no station id.
 */
public class CDCommContract$ChargingStationsCalls$Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    CDCommContract$ChargingStationsCalls$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$ChargingStationsCalls.CONTENT_URI);
    }

    /**
     * The key "lat" is shared with the other tables. Only the URI passed to the superclass decides
     * which table receives it.
     */
    public CDCommContract$ChargingStationsCalls$Builder setLat(double lat) {
        mValues.put("lat", lat);
        return this;
    }

    public CDCommContract$ChargingStationsCalls$Builder setLon(double lon) {
        mValues.put("lon", lon);
        return this;
    }

    public CDCommContract$ChargingStationsCalls$Builder setDistance2current(long distance2current) {
        mValues.put("distance2current", distance2current);
        return this;
    }

    /**
     * Stored as a long. The unit is up to the callers, because this class only forwards the value.
     */
    public CDCommContract$ChargingStationsCalls$Builder setRequested(long requested) {
        mValues.put("requested", requested);
        return this;
    }

    public CDCommContract$ChargingStationsCalls$Builder setCallType(String callType) {
        mValues.put("callType", callType);
        return this;
    }
}
