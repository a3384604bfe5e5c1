package de.torvatec.android.communicate.sqlite;

/**
 * Positions of columns in PROJECTION; changing either one without the other misreads the cursor.
 */
public interface PoiPhoneNumberRecord$Indices
{
  public static final int _ID = 0;
  public static final int POI_ID = 1;
  public static final int NUMBER = 2;
  public static final int TYPE = 3;
}
