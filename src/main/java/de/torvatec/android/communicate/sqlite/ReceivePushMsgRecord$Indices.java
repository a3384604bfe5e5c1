package de.torvatec.android.communicate.sqlite;

/**
 * Cursor column positions for PROJECTION, for example content is column 3.
 */
public interface ReceivePushMsgRecord$Indices {
    public static final int CONTENT = 3;
    public static final int CREATED = 1;
    public static final int SILENT = 2;
    public static final int _ID = 0;
}
