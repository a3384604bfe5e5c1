package de.torvatec.android.communicate.sqlite;

/**
 * Positions in AuthCollectRecord.PROJECTION. Keep the two in the same order.
 */
public interface AuthCollectRecord$Indices {

    public static final int _ID = 0;
    public static final int SERVER_ID = 1;
    public static final int LABEL = 2;

}
