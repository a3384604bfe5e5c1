package de.torvatec.android.communicate.sqlite;

/**
 * Cursor positions for PROJECTION columns, for example lat is 1 and lon is 2.
 */
public interface WebCallLatLngRecord$Indices {
    public static final int CALL_TYPE = 5;
    public static final int DISTANCE2CURRENT = 3;
    public static final int LAT = 1;
    public static final int LON = 2;
    public static final int REQUESTED = 4;
    public static final int _ID = 0;
}
