package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects values for the chargingstation table. This is the widest row here, and several of its
 * columns are mirrored in chargingSmall.
 */
public class CDCommContract$Chargingstation$Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    CDCommContract$Chargingstation$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$Chargingstation.CONTENT_URI);
    }

    public CDCommContract$Chargingstation$Builder setCharginstationId(long charginstationId) {
        // The key keeps the "charginstationId" spelling. Connector and ChargingSmall rows must use
        // the same spelling to link to a station.
        mValues.put("charginstationId", charginstationId);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setName(String name) {
        mValues.put("name", name);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setStreet(String street) {
        mValues.put("street", street);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setStreetNumber(String streetNumber) {
        mValues.put("streetNumber", streetNumber);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setCity(String city) {
        mValues.put("city", city);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPostalCode(String postalCode) {
        mValues.put("postalCode", postalCode);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setCounty(String county) {
        mValues.put("county", county);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setCountry(String country) {
        mValues.put("country", country);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPhone(String phone) {
        mValues.put("phone", phone);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setEmail(String email) {
        mValues.put("email", email);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setWebsite(String website) {
        mValues.put("website", website);
        return this;
    }

    /**
     * The latitude and longitude are stored as doubles, next to posX and posY below. These are
     * separate columns, and each is set only by its own setter.
     */
    public CDCommContract$Chargingstation$Builder setLat(double lat) {
        mValues.put("lat", lat);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setLon(double lon) {
        mValues.put("lon", lon);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setAvailability(String availability) {
        mValues.put("availability", availability);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setOperator(String operator) {
        mValues.put("operator", operator);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setProvider(String provider) {
        mValues.put("provider", provider);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setOpeningHours(String openingHours) {
        mValues.put("openingHours", openingHours);
        return this;
    }

    /**
     * The connector counts are plain longs. Nothing here checks that the available count is no
     * greater than the total.
     */
    public CDCommContract$Chargingstation$Builder setTotalConnectors(long totalConnectors) {
        mValues.put("totalConnectors", totalConnectors);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setAvailableConnectors(long availableConnectors) {
        mValues.put("availableConnectors", availableConnectors);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setAccess(String access) {
        mValues.put("access", access);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setAdditionalInfo(String additionalInfo) {
        mValues.put("additionalInfo", additionalInfo);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPreferredPartner(boolean preferredPartner) {
        mValues.put("preferredPartner", preferredPartner);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPreferredPartnerUrl(String preferredPartnerUrl) {
        mValues.put("preferredPartnerUrl", preferredPartnerUrl);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setLocation(String location) {
        mValues.put("location", location);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setFreeCharge(boolean freeCharge) {
        mValues.put("freeCharge", freeCharge);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setOpen24h(boolean open24h) {
        mValues.put("open24h", open24h);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPaymentMethods(String paymentMethods) {
        mValues.put("paymentMethods", paymentMethods);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setAuthenticationMethods(String authenticationMethods) {
        mValues.put("authenticationMethods", authenticationMethods);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setGreenEnergy(boolean greenEnergy) {
        mValues.put("greenEnergy", greenEnergy);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setServiceType(String serviceType) {
        mValues.put("serviceType", serviceType);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPosX(double posX) {
        mValues.put("posX", posX);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPosY(double posY) {
        mValues.put("posY", posY);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setPendingRequest(boolean pendingRequest) {
        mValues.put("pendingRequest", pendingRequest);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setFavorite(boolean favorite) {
        mValues.put("favorite", favorite);
        return this;
    }

    /**
     * The slice and level values are stored exactly as given. This class does not range-check
     * either of them.
     */
    public CDCommContract$Chargingstation$Builder setSlice(long slice) {
        mValues.put("slice", slice);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setLevel(long level) {
        mValues.put("level", level);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setDistance2car(long distance2car) {
        mValues.put("distance2car", distance2car);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setDistance2current(long distance2current) {
        mValues.put("distance2current", distance2current);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setReachability(String reachability) {
        mValues.put("reachability", reachability);
        return this;
    }

    /**
     * The timestamps are longs. Their unit is set by the caller.
     */
    public CDCommContract$Chargingstation$Builder setUpdatedStatic(long updatedStatic) {
        mValues.put("updatedStatic", updatedStatic);
        return this;
    }

    public CDCommContract$Chargingstation$Builder setUpdatedDynamic(long updatedDynamic) {
        mValues.put("updatedDynamic", updatedDynamic);
        return this;
    }

    /**
     * This column is written only when the setter is called. Marking a station as a favourite does
     * not set it automatically.
     */
    public CDCommContract$Chargingstation$Builder setFavoriteDate(long favoriteDate) {
        mValues.put("favoriteDate", favoriteDate);
        return this;
    }
}
