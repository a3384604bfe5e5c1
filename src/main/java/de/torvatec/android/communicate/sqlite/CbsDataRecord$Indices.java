package de.torvatec.android.communicate.sqlite;

/**
 * Cursor column positions in PROJECTION order. _ID is 0 because "_id" comes first.
 */
public interface CbsDataRecord$Indices {
	public static final int VIN = 1;
	public static final int CBS_TYPE = 2;
	public static final int CBS_STATE = 3;
	public static final int CBS_REMAINING_MILEAGE = 4;
	public static final int CBS_DUE_DATE = 5;
	public static final int CBS_DESCRIPTION = 6;
	public static final int _ID = 0;

}
