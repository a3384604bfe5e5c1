/*
 * Mutable holder of a position, range limits, a GUI-update flag and calculation settings.
 */
package de.torvatec.android.communicate.ops;

class LocationFilterData {
    public double latitude;
    public double longitude;
    public int remainRangeElectric;
    public int maxRangeElectric;
    public boolean updateGui;
    public int calcKind;
    public boolean i8;
}
