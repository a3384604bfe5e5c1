/*
 * Mutable holder of an ids string with calculation settings.
 */
package de.torvatec.android.communicate.ops;

class ChargingStationQuery {
    public String ids;
    public int calcKind;
    public boolean i8;
}
