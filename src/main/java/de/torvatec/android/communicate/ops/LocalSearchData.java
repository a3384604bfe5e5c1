package de.torvatec.android.communicate.ops;

/**
 * Plain holder of a local search request's fields; nothing here fills or checks them.
 */
class LocalSearchData {
    public int searchId;
    public double latitude;
    public double longitude;
    public int radiusKm;
    public String query;
    public int rangeRemainingElectric;
    public int calcKind;
    public double carLon;
    public double carLat;
    public int maxRangeElectric;
    public boolean i8;
}
