package de.torvatec.android.communicate.sqlite;

/**
 * Table and view names used as migration and query sources. The strings are the SQLite object
 * names, including their mixed case ("Poi", "Wearables"), so changing one breaks access to data
 * created under the old name.
 */
public interface AbstractCDCommOpenHelper$Sources
{

	public static final String BIKE = "bike";
	public static final String BIKEGROUP = "bikegroup";
	public static final String CHARGINGPROFILE = "chargingprofile";
	public static final String CHARGINGTIMER = "chargingtimer";
	public static final String CHARGING_CONNECTOR = "chargingConnector";
	public static final String CHARGING_SMALL = "chargingSmall";
	public static final String LOGIN = "login";
	public static final String CHECK_CONTROL_MESSAGES = "checkControlMessages";
	public static final String LOCAL_SEARCH_QUERY = "localSearchQuery";
	public static final String WEB_CALL_LAT_LNG = "webCallLatLng";
	public static final String POI = "Poi";
	public static final String ALL_POI = "allPoi";
	public static final String CHARGING_STATIONS_CALLS = "chargingStationsCalls";
	public static final String POSITION = "position";
	public static final String RECEIVE_PUSH_MSG = "receivePushMsg";
	public static final String VEHICLE = "vehicle";
	public static final String VEHICLE_STATUS = "vehicleStatus";
	public static final String CBS_DATA = "cbsData";
	public static final String OPERATION_LOG = "operationLog";
	public static final String WEARABLES = "Wearables";
	public static final String CHARGINGSTATION = "chargingstation";
	public static final String VEHICLE_EXT = "vehicleExt";
	public static final String POI_PHONE_NUMBER = "PoiPhoneNumber";
	public static final String OPERATOR_COLLECT = "operatorCollect";
	public static final String PLUG_COLLECT = "plugCollect";
	public static final String PLUG_COLLECT_MISSING = "plugCollectMissing";
	public static final String PAYMENT_COLLECT = "paymentCollect";
	public static final String AUTH_COLLECT = "authCollect";
	public static final String PAYMENT_METHODS = "paymentMethods";
	public static final String AUTH_METHODS = "authMethods";

}
