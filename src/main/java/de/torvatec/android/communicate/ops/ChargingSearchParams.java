package de.torvatec.android.communicate.ops;

/**
 * Parameters of a static charging-station search: where to search (lat/lon, radius in km), the
 * filters, and the car's position, range and reachability calculation for the distances.
 */
class ChargingSearchParams {
    /**
     * The search centre; it can differ from the car position in carLat/carLon.
     */
    public double lat;
    public double lon;
    public int radius;
    public double carLat;
    public double carLon;
    public int limit;
    public boolean freeCharge;
    public boolean open24h;
    public String location;
    public String access;
    public boolean preferredPartner;
    public String operator;
    public String supportedChargingModes;
    public String plugType;
    public String authenticationMethod;
    public String paymentMethod;
    public int carRange;
    public int carRangeMax;
    /**
     * An enum ordinal, so reordering that enum's constants changes what a stored value means.
     */
    public int reachabilityCalculationOrdinal;
    public boolean reachabilityOption;
}
