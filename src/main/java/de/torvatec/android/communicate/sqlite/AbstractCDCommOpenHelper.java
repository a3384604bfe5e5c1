/*
 * Opens the app's SQLite database file and builds its schema entirely from a numbered chain of
 * migrations. When the database is first created, onCreate runs the migrations from 0 up to
 * VERSION, and createMigration turns each step index into its migration object. Each step comes
 * from an overridable factory method, so a subclass can swap in its own migration for one version
 * while keeping the rest. Sources gathers the string names used for the schema's sources.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.robotoworks.mechanoid.db.MechanoidSQLiteOpenHelper;
import com.robotoworks.mechanoid.db.SQLiteMigration;

import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV1;
import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV2;
import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV3;
import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV4;
import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV5;
import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV6;
import de.torvatec.android.communicate.sqlite.migrations.DefaultCDCommMigrationV7;

public abstract class AbstractCDCommOpenHelper extends MechanoidSQLiteOpenHelper
{
	/**
	 * Raising this needs a matching new case in createMigration, because any index past 6 throws
	 * there.
	 */
	public static final int VERSION = 7;
	private static final String DATABASE_NAME = "CDComm.db";

	public AbstractCDCommOpenHelper(Context context)
	{
		super(context, DATABASE_NAME, null, AbstractCDCommOpenHelper.VERSION);
	}

	/**
	 * Opens a database file with the given name instead of the default one.
	 * @param context The Context within which to work, used to create the DB
	 * @param name Name of the db file, specify null for an in-memory database.
	 */
	public AbstractCDCommOpenHelper(Context context, String name)
	{
		super(context, name, null, AbstractCDCommOpenHelper.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// A fresh database is built by running the migrations from 0 to VERSION rather than a
		// separate create script, so every schema change has to live in a migration.
		applyMigrations(db, 0, VERSION);
	}

	@Override
	protected SQLiteMigration createMigration(int i)
	{
		// Index i yields migration V(i+1): 0 gives V1, 3 gives V4, and 6 gives V7, the last one
		// while VERSION is 7.
		switch (i)
		{
			case 0:
				return createCDCommMigrationV1();
			case 1:
				return createCDCommMigrationV2();
			case 2:
				return createCDCommMigrationV3();
			case 3:
				return createCDCommMigrationV4();
			case 4:
				return createCDCommMigrationV5();
			case 5:
				return createCDCommMigrationV6();
			case 6:
				return createCDCommMigrationV7();
		}

		// Reached for any index outside 0 to 6, including negative ones, so an unknown step fails
		// loudly instead of being skipped.
		throw new IllegalStateException("No migration for version " + i);
	}

	/**
	 * This and the other factory methods are protected and non-final, so a subclass can override a
	 * single step to return a different migration while the switch keeps the order.
	 */
	protected SQLiteMigration createCDCommMigrationV1()
	{
		return new DefaultCDCommMigrationV1();
	}

	protected SQLiteMigration createCDCommMigrationV2()
	{
		return new DefaultCDCommMigrationV2();
	}

	protected SQLiteMigration createCDCommMigrationV3()
	{
		return new DefaultCDCommMigrationV3();
	}

	protected SQLiteMigration createCDCommMigrationV4()
	{
		return new DefaultCDCommMigrationV4();
	}

	protected SQLiteMigration createCDCommMigrationV5()
	{
		return new DefaultCDCommMigrationV5();
	}

	protected SQLiteMigration createCDCommMigrationV6()
	{
		return new DefaultCDCommMigrationV6();
	}

	protected SQLiteMigration createCDCommMigrationV7()
	{
		return new DefaultCDCommMigrationV7();
	}

/**
 * The values keep their own casing, for example "Poi" and "PoiPhoneNumber" start with a capital
 * while most start lower-case, so they cannot be derived from the constant names.
 */
public static interface Sources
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
}
