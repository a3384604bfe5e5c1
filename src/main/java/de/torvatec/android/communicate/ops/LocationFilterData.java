package de.torvatec.android.communicate.ops;

/**
 * Plain holder of filter fields; nothing here checks ranges or fills it.
 */
class LocationFilterData {
    public double latitude;
    public double longitude;
    public int radius;
    public int maxResults;
    public boolean includeAll;
    public int pageSize;
    public boolean sortByDistance;
}
