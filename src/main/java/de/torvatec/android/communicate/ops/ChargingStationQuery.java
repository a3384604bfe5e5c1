package de.torvatec.android.communicate.ops;

/**
 * Plain holder of query fields; nothing here fills it.
 */
class ChargingStationQuery {
    public String name;
    public int count;
    public boolean enabled;
}
