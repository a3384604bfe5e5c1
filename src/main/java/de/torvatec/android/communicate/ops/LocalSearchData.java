package de.torvatec.android.communicate.ops;

/**
 * Plain holder of search result fields; nothing here fills or checks them.
 */
class LocalSearchData {
    public int id;
    public double latitude;
    public double longitude;
    public int type;
    public String name;
    public int index;
    public int rating;
    public double altitude;
    public double distance;
    public int count;
    public boolean open;
}
