package de.torvatec.android.communicate.ops;

/**
 * Plain holder of coordinate, radius and result-limit fields; nothing here fills it.
 */
class CoordinateData {
    public double latitude;
    public double longitude;
    public int radiusKm;
    public int maxResult;
}
