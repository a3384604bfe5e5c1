package de.torvatec.android.communicate.sqlite;

/**
 * Positions of PROJECTION columns, for example name is 1.
 */
public interface WearablesRecord$Indices {
    public static final int NAME = 1;
    public static final int SENT_TO_MIX_PANEL = 2;
    public static final int _ID = 0;
}
