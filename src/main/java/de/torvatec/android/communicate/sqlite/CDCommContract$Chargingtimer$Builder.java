package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects values for the chargingtimer table. Rows are tied to a vehicle by "vin".
 */
public class CDCommContract$Chargingtimer$Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    CDCommContract$Chargingtimer$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$Chargingtimer.CONTENT_URI);
    }

    public CDCommContract$Chargingtimer$Builder setVin(String vin) {
        mValues.put("vin", vin);
        return this;
    }

    public CDCommContract$Chargingtimer$Builder setType(String type) {
        mValues.put("type", type);
        return this;
    }

    public CDCommContract$Chargingtimer$Builder setDepartureTime(String departureTime) {
        mValues.put("departureTime", departureTime);
        return this;
    }

    /**
     * The weekdays are kept as a single string. Its encoding is set by the caller and never
     * checked here.
     */
    public CDCommContract$Chargingtimer$Builder setWeekdays(String weekdays) {
        mValues.put("weekdays", weekdays);
        return this;
    }

    public CDCommContract$Chargingtimer$Builder setTimerEnabled(boolean timerEnabled) {
        mValues.put("timerEnabled", timerEnabled);
        return this;
    }

    /**
     * Stored as a boolean flag. It is written only when this setter is called and is never set
     * automatically.
     */
    public CDCommContract$Chargingtimer$Builder setChanged(boolean changed) {
        mValues.put("changed", changed);
        return this;
    }
}
