/*
 * Plain mutable holder for a position's coordinates, electric range values and flags, with no
 * logic.
 */
package de.torvatec.android.communicate.ops;

class PositionData {
    public double latitude;
    public double longitude;
    public int remainRangeElectric;
    public int calcKind;
    public boolean i8;
    public int maxRangeElectric;
    public boolean updateGui;
}
