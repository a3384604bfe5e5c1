package de.torvatec.android.communicate.sqlite;

/**
 * Positions in AuthMethodsRecord.PROJECTION. Change these together with that array.
 */
public interface AuthMethodsRecord$Indices {

    public static final int _ID = 0;
    public static final int CHARGINSTATION_ID = 1;
    public static final int SERVER_ID = 2;
    public static final int LABEL = 3;

}
