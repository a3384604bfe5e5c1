package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects values for the chargingSmall table. Several fields repeat Chargingstation fields, so
 * the two must be written with the same column names and types.
 */
public class CDCommContract$ChargingSmall$Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    CDCommContract$ChargingSmall$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$ChargingSmall.CONTENT_URI);
    }

    public CDCommContract$ChargingSmall$Builder setType(String Type) {
        // The key is capitalised "Type", unlike the lowercase "type" in the connector table.
        // Queries must use this exact case.
        mValues.put("Type", Type);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setCharginstationId(long charginstationId) {
        mValues.put("charginstationId", charginstationId);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setName(String name) {
        mValues.put("name", name);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setLat(double lat) {
        mValues.put("lat", lat);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setLon(double lon) {
        mValues.put("lon", lon);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setAvailability(String availability) {
        mValues.put("availability", availability);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setAccess(String access) {
        mValues.put("access", access);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setOpeningHours(String openingHours) {
        mValues.put("openingHours", openingHours);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setLocation(String location) {
        mValues.put("location", location);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setOperator(String operator) {
        mValues.put("operator", operator);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setPreferredPartner(boolean preferredPartner) {
        // Boolean values go into ContentValues as Boolean. SQLite stores them as 0 or 1, so reads
        // come back as integers.
        mValues.put("preferredPartner", preferredPartner);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setFreeCharge(boolean freeCharge) {
        mValues.put("freeCharge", freeCharge);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setPaymentMethods(String paymentMethods) {
        mValues.put("paymentMethods", paymentMethods);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setAuthenticationMethods(String authenticationMethods) {
        mValues.put("authenticationMethods", authenticationMethods);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setGreenEnergy(boolean greenEnergy) {
        mValues.put("greenEnergy", greenEnergy);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setFavorite(boolean favorite) {
        mValues.put("favorite", favorite);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setServiceType(String serviceType) {
        mValues.put("serviceType", serviceType);
        return this;
    }

    /**
     * Stored as a whole-number long. Any fraction of a distance is lost before it reaches this
     * setter.
     */
    public CDCommContract$ChargingSmall$Builder setDistance2car(long distance2car) {
        mValues.put("distance2car", distance2car);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setDistance2current(long distance2current) {
        mValues.put("distance2current", distance2current);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setReachability(String reachability) {
        mValues.put("reachability", reachability);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setUpdatedDynamic(long updatedDynamic) {
        mValues.put("updatedDynamic", updatedDynamic);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setUpdatedStatic(long updatedStatic) {
        mValues.put("updatedStatic", updatedStatic);
        return this;
    }

    public CDCommContract$ChargingSmall$Builder setOpen24h(boolean open24h) {
        mValues.put("open24h", open24h);
        return this;
    }

    /**
     * Takes a long rather than a boolean, so values other than 0 and 1 are accepted and stored as
     * given.
     */
    public CDCommContract$ChargingSmall$Builder setIsChademo(long isChademo) {
        mValues.put("isChademo", isChademo);
        return this;
    }
}
