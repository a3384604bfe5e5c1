package de.torvatec.android.communicate.ops;

/**
 * Plain holder of filter fields; nothing here fills it.
 */
class ChargingFilterData {
    public long timestamp;
    public int maxItems;
    public int offset;
    public int limit;
    public boolean valid;
}
