package de.torvatec.android.communicate.ops;

/**
 * Plain holder of coordinate and paging fields; nothing here fills it.
 */
class CoordinateData {
    public double latitude;
    public double longitude;
    public int zoomLevel;
    public int pageIndex;
}
