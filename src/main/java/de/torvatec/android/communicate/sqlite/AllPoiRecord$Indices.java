package de.torvatec.android.communicate.sqlite;

/**
 * Column positions in AllPoiRecord.PROJECTION. These must change along with that array whenever a
 * column is added or reordered.
 */
public interface AllPoiRecord$Indices {

    public static final int _ID = 0;
    public static final int ORIG_I_D = 1;
    public static final int TYPE = 2;
    public static final int NAME = 3;
    public static final int STREET = 4;
    public static final int STREET_NUMBER = 5;
    public static final int CITY = 6;
    public static final int POSTAL_CODE = 7;
    public static final int COUNTY = 8;
    public static final int COUNTRY = 9;
    public static final int LAT = 10;
    public static final int LON = 11;
    public static final int RATING = 12;
    public static final int FORMATTED_ADDRESS = 13;
    public static final int DISTANCE2CURRENT = 14;
    public static final int PREFERRED_PARTNER = 15;
    public static final int FAVORITE = 16;
    public static final int FAVORITE_DATE = 17;
    public static final int REACHABILITY = 18;
    public static final int CHARGINSTATION_ID = 19;

}
