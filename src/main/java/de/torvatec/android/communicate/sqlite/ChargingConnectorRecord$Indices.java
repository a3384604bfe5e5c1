package de.torvatec.android.communicate.sqlite;

/**
 * Cursor column positions for PROJECTION; keep in step with its order.
 */
public interface ChargingConnectorRecord$Indices {
	public static final int _ID = 0;
	public static final int CHARGINSTATION_ID = 1;
	public static final int TYPE = 2;
	public static final int TOTAL_COUNT = 3;
	public static final int AVAILABLE_COUNT = 4;
	public static final int LABEL = 5;
}
