/*
 * Mutable holder of one station id plus range and calculation settings.
 */
package de.torvatec.android.communicate.ops;

class ChargingFilterData {
    public long stationId;
    public int rangeRemainingElectric;
    public int maxRangeElectric;
    public int calcKind;
    public boolean i8;
}
