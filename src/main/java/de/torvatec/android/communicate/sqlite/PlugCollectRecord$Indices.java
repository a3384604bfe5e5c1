package de.torvatec.android.communicate.sqlite;

/**
 * Positions of columns in PROJECTION; changing either one without the other misreads the cursor.
 */
public interface PlugCollectRecord$Indices
{
  public static final int _ID = 0;
  public static final int SERVER_ID = 1;
  public static final int LABEL = 2;
}
