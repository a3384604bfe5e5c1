/*
 * Maps one vehicle row between an Android Cursor and a CDCommContract.Vehicle values builder, with
 * each column held as a value field plus a dirty flag. fromCursor builds a record by copying
 * columns by index through the public setters and then clearing every flag, so a freshly loaded
 * record carries no pending changes. Later setter calls flag single columns, createBuilder copies
 * just those into the builder, and makeDirty can flag or clear all of them at once. PROJECTION,
 * the indexes in setPropertiesFromCursor and the builder calls must stay in step, and the static
 * factory and PROJECTION array are shared by every instance.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

/**
 * Row of the Vehicle table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class VehicleRecord extends com.robotoworks.mechanoid.db.ActiveRecord {

	/**
	 * One factory instance for all VehicleRecord users, created when the class loads, before any
	 * record exists.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<VehicleRecord> sFactory = new VehicleRecordFactory();

	/**
	 * Returns the shared factory instead of creating a new one, so callers all get the same
	 * instance.
	 */
	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<VehicleRecord> getFactory() {
		return sFactory;
	}

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"vin",
		"model",
		"bodytype",
		"driveTrain",
		"color",
		"colorCode",
		"brand",
		"licensePlate",
		"yearOfConstruction",
		"statisticsCommunityEnabled",
		"statisticsAvailable",
		"dcPossible",
		"hub",
		"hasAlarmSystem",
		"vehicleFinder",
		"hornBlow",
		"lightFlash",
		"doorLock",
		"doorUnlock",
		"climateControl",
		"climateNow",
		"chargingControl",
		"chargeNow",
		"sendPoi",
		"rangeMap",
		"lastDestinations",
		"intermodalRouting",
		"climateFunction",
		"onlineSearchMode",
		"selected",
		"changedRESTVehicle",
		"dealerPoiId"
	};

	/**
	 * Every column uses this value plus flag pattern; the value field holds the last setter or
	 * cursor value and is null on a record built with the constructor.
	 */
	private String mVin;

	/**
	 * False on a new record, so a constructed record left untouched yields an empty builder;
	 * setVin turns it on, and makeDirty is the only other code that changes it.
	 */
	private boolean mVinDirty;

	/**
	 * Marks vin dirty even when the new value equals the old one or is null, so that value is
	 * passed to the builder either way.
	 */
	public void setVin(String value) {
		mVin = value;
		mVinDirty = true;
	}

	public String getVin() {
		return mVin;
	}

	private String mModel;

	private boolean mModelDirty;

	public void setModel(String value) {
		mModel = value;
		mModelDirty = true;
	}

	public String getModel() {
		return mModel;
	}

	private String mBodytype;

	private boolean mBodytypeDirty;

	public void setBodytype(String value) {
		mBodytype = value;
		mBodytypeDirty = true;
	}

	public String getBodytype() {
		return mBodytype;
	}

	private String mDriveTrain;

	private boolean mDriveTrainDirty;

	public void setDriveTrain(String value) {
		mDriveTrain = value;
		mDriveTrainDirty = true;
	}

	public String getDriveTrain() {
		return mDriveTrain;
	}

	private String mColor;

	private boolean mColorDirty;

	public void setColor(String value) {
		mColor = value;
		mColorDirty = true;
	}

	public String getColor() {
		return mColor;
	}

	private String mColorCode;

	private boolean mColorCodeDirty;

	public void setColorCode(String value) {
		mColorCode = value;
		mColorCodeDirty = true;
	}

	public String getColorCode() {
		return mColorCode;
	}

	private String mBrand;

	private boolean mBrandDirty;

	public void setBrand(String value) {
		mBrand = value;
		mBrandDirty = true;
	}

	public String getBrand() {
		return mBrand;
	}

	private String mLicensePlate;

	private boolean mLicensePlateDirty;

	public void setLicensePlate(String value) {
		mLicensePlate = value;
		mLicensePlateDirty = true;
	}

	public String getLicensePlate() {
		return mLicensePlate;
	}

	/**
	 * Stored as a long and read with getLong(9); a record that never had it set holds 0.
	 */
	private long mYearOfConstruction;

	private boolean mYearOfConstructionDirty;

	public void setYearOfConstruction(long value) {
		mYearOfConstruction = value;
		mYearOfConstructionDirty = true;
	}

	public long getYearOfConstruction() {
		return mYearOfConstruction;
	}

	/**
	 * First of the fields kept as booleans but read from integer columns: setPropertiesFromCursor
	 * treats any value above 0 as true, so 1 or 2 give true and 0 or a negative value gives false.
	 */
	private boolean mStatisticsCommunityEnabled;

	private boolean mStatisticsCommunityEnabledDirty;

	public void setStatisticsCommunityEnabled(boolean value) {
		mStatisticsCommunityEnabled = value;
		mStatisticsCommunityEnabledDirty = true;
	}

	public boolean getStatisticsCommunityEnabled() {
		return mStatisticsCommunityEnabled;
	}

	private boolean mStatisticsAvailable;

	private boolean mStatisticsAvailableDirty;

	public void setStatisticsAvailable(boolean value) {
		mStatisticsAvailable = value;
		mStatisticsAvailableDirty = true;
	}

	public boolean getStatisticsAvailable() {
		return mStatisticsAvailable;
	}

	private boolean mDcPossible;

	private boolean mDcPossibleDirty;

	public void setDcPossible(boolean value) {
		mDcPossible = value;
		mDcPossibleDirty = true;
	}

	public boolean getDcPossible() {
		return mDcPossible;
	}

	private String mHub;

	private boolean mHubDirty;

	public void setHub(String value) {
		mHub = value;
		mHubDirty = true;
	}

	public String getHub() {
		return mHub;
	}

	private boolean mHasAlarmSystem;

	private boolean mHasAlarmSystemDirty;

	public void setHasAlarmSystem(boolean value) {
		mHasAlarmSystem = value;
		mHasAlarmSystemDirty = true;
	}

	public boolean getHasAlarmSystem() {
		return mHasAlarmSystem;
	}

	private String mVehicleFinder;

	private boolean mVehicleFinderDirty;

	public void setVehicleFinder(String value) {
		mVehicleFinder = value;
		mVehicleFinderDirty = true;
	}

	public String getVehicleFinder() {
		return mVehicleFinder;
	}

	private String mHornBlow;

	private boolean mHornBlowDirty;

	public void setHornBlow(String value) {
		mHornBlow = value;
		mHornBlowDirty = true;
	}

	public String getHornBlow() {
		return mHornBlow;
	}

	private String mLightFlash;

	private boolean mLightFlashDirty;

	public void setLightFlash(String value) {
		mLightFlash = value;
		mLightFlashDirty = true;
	}

	public String getLightFlash() {
		return mLightFlash;
	}

	private String mDoorLock;

	private boolean mDoorLockDirty;

	public void setDoorLock(String value) {
		mDoorLock = value;
		mDoorLockDirty = true;
	}

	public String getDoorLock() {
		return mDoorLock;
	}

	private String mDoorUnlock;

	private boolean mDoorUnlockDirty;

	public void setDoorUnlock(String value) {
		mDoorUnlock = value;
		mDoorUnlockDirty = true;
	}

	public String getDoorUnlock() {
		return mDoorUnlock;
	}

	private String mClimateControl;

	private boolean mClimateControlDirty;

	public void setClimateControl(String value) {
		mClimateControl = value;
		mClimateControlDirty = true;
	}

	public String getClimateControl() {
		return mClimateControl;
	}

	private String mClimateNow;

	private boolean mClimateNowDirty;

	public void setClimateNow(String value) {
		mClimateNow = value;
		mClimateNowDirty = true;
	}

	public String getClimateNow() {
		return mClimateNow;
	}

	private String mChargingControl;

	private boolean mChargingControlDirty;

	public void setChargingControl(String value) {
		mChargingControl = value;
		mChargingControlDirty = true;
	}

	public String getChargingControl() {
		return mChargingControl;
	}

	private String mChargeNow;

	private boolean mChargeNowDirty;

	public void setChargeNow(String value) {
		mChargeNow = value;
		mChargeNowDirty = true;
	}

	public String getChargeNow() {
		return mChargeNow;
	}

	private String mSendPoi;

	private boolean mSendPoiDirty;

	public void setSendPoi(String value) {
		mSendPoi = value;
		mSendPoiDirty = true;
	}

	public String getSendPoi() {
		return mSendPoi;
	}

	private String mRangeMap;

	private boolean mRangeMapDirty;

	public void setRangeMap(String value) {
		mRangeMap = value;
		mRangeMapDirty = true;
	}

	public String getRangeMap() {
		return mRangeMap;
	}

	private String mLastDestinations;

	private boolean mLastDestinationsDirty;

	public void setLastDestinations(String value) {
		mLastDestinations = value;
		mLastDestinationsDirty = true;
	}

	public String getLastDestinations() {
		return mLastDestinations;
	}

	private String mIntermodalRouting;

	private boolean mIntermodalRoutingDirty;

	public void setIntermodalRouting(String value) {
		mIntermodalRouting = value;
		mIntermodalRoutingDirty = true;
	}

	public String getIntermodalRouting() {
		return mIntermodalRouting;
	}

	private String mClimateFunction;

	private boolean mClimateFunctionDirty;

	public void setClimateFunction(String value) {
		mClimateFunction = value;
		mClimateFunctionDirty = true;
	}

	public String getClimateFunction() {
		return mClimateFunction;
	}

	private String mOnlineSearchMode;

	private boolean mOnlineSearchModeDirty;

	public void setOnlineSearchMode(String value) {
		mOnlineSearchMode = value;
		mOnlineSearchModeDirty = true;
	}

	public String getOnlineSearchMode() {
		return mOnlineSearchMode;
	}

	/**
	 * Read from column 30 with the same above-zero rule as the other boolean fields.
	 */
	private boolean mSelected;

	private boolean mSelectedDirty;

	public void setSelected(boolean value) {
		mSelected = value;
		mSelectedDirty = true;
	}

	public boolean getSelected() {
		return mSelected;
	}

	private long mChangedRESTVehicle;

	private boolean mChangedRESTVehicleDirty;

	public void setChangedRESTVehicle(long value) {
		mChangedRESTVehicle = value;
		mChangedRESTVehicleDirty = true;
	}

	public long getChangedRESTVehicle() {
		return mChangedRESTVehicle;
	}

	/**
	 * Last column of PROJECTION (index 32); a new column has to be appended after it in PROJECTION
	 * and read at index 33 in setPropertiesFromCursor.
	 */
	private long mDealerPoiId;

	private boolean mDealerPoiIdDirty;

	public void setDealerPoiId(long value) {
		mDealerPoiId = value;
		mDealerPoiIdDirty = true;
	}

	public long getDealerPoiId() {
		return mDealerPoiId;
	}

	/**
	 * Hands back the shared static array itself, not a copy, so changing its contents changes the
	 * projection for every record and for the factory too.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Binds the record to the Vehicle content URI; fields start at Java defaults (null, 0, false)
	 * and all dirty flags start false.
	 */
	public VehicleRecord() {
		super(CDCommContract.Vehicle.CONTENT_URI);
	}

	/**
	 * Example: after fromCursor, then setColor("red") and setSelected(true), only the color and
	 * selected entries reach the builder; the other 30 columns are left out, and the row id never
	 * appears because it has no dirty flag.
	 */
	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		CDCommContract.Vehicle.Builder builder = CDCommContract.Vehicle.newBuilder();

		if (mVinDirty) builder.setVin(mVin);
		if (mModelDirty) builder.setModel(mModel);
		if (mBodytypeDirty) builder.setBodytype(mBodytype);
		if (mDriveTrainDirty) builder.setDriveTrain(mDriveTrain);
		if (mColorDirty) builder.setColor(mColor);
		if (mColorCodeDirty) builder.setColorCode(mColorCode);
		if (mBrandDirty) builder.setBrand(mBrand);
		if (mLicensePlateDirty) builder.setLicensePlate(mLicensePlate);
		// Numeric and boolean fields use the same gate: a long explicitly set to 0 is written as
		// 0, while one never set is skipped.
		if (mYearOfConstructionDirty) builder.setYearOfConstruction(mYearOfConstruction);
		if (mStatisticsCommunityEnabledDirty) builder.setStatisticsCommunityEnabled(mStatisticsCommunityEnabled);
		if (mStatisticsAvailableDirty) builder.setStatisticsAvailable(mStatisticsAvailable);
		if (mDcPossibleDirty) builder.setDcPossible(mDcPossible);
		if (mHubDirty) builder.setHub(mHub);
		if (mHasAlarmSystemDirty) builder.setHasAlarmSystem(mHasAlarmSystem);
		if (mVehicleFinderDirty) builder.setVehicleFinder(mVehicleFinder);
		if (mHornBlowDirty) builder.setHornBlow(mHornBlow);
		if (mLightFlashDirty) builder.setLightFlash(mLightFlash);
		if (mDoorLockDirty) builder.setDoorLock(mDoorLock);
		if (mDoorUnlockDirty) builder.setDoorUnlock(mDoorUnlock);
		if (mClimateControlDirty) builder.setClimateControl(mClimateControl);
		if (mClimateNowDirty) builder.setClimateNow(mClimateNow);
		if (mChargingControlDirty) builder.setChargingControl(mChargingControl);
		if (mChargeNowDirty) builder.setChargeNow(mChargeNow);
		if (mSendPoiDirty) builder.setSendPoi(mSendPoi);
		if (mRangeMapDirty) builder.setRangeMap(mRangeMap);
		if (mLastDestinationsDirty) builder.setLastDestinations(mLastDestinations);
		if (mIntermodalRoutingDirty) builder.setIntermodalRouting(mIntermodalRouting);
		if (mClimateFunctionDirty) builder.setClimateFunction(mClimateFunction);
		if (mOnlineSearchModeDirty) builder.setOnlineSearchMode(mOnlineSearchMode);
		if (mSelectedDirty) builder.setSelected(mSelected);
		if (mChangedRESTVehicleDirty) builder.setChangedRESTVehicle(mChangedRESTVehicle);
		if (mDealerPoiIdDirty) builder.setDealerPoiId(mDealerPoiId);

		return builder;
	}

	/**
	 * Sets all 32 column flags to one value: true makes the next builder carry every column with
	 * its current value, false drops pending marks without touching the values.
	 */
	@Override
	public void makeDirty(boolean isDirty) {
		mVinDirty = isDirty;
		mModelDirty = isDirty;
		mBodytypeDirty = isDirty;
		mDriveTrainDirty = isDirty;
		mColorDirty = isDirty;
		mColorCodeDirty = isDirty;
		mBrandDirty = isDirty;
		mLicensePlateDirty = isDirty;
		mYearOfConstructionDirty = isDirty;
		mStatisticsCommunityEnabledDirty = isDirty;
		mStatisticsAvailableDirty = isDirty;
		mDcPossibleDirty = isDirty;
		mHubDirty = isDirty;
		mHasAlarmSystemDirty = isDirty;
		mVehicleFinderDirty = isDirty;
		mHornBlowDirty = isDirty;
		mLightFlashDirty = isDirty;
		mDoorLockDirty = isDirty;
		mDoorUnlockDirty = isDirty;
		mClimateControlDirty = isDirty;
		mClimateNowDirty = isDirty;
		mChargingControlDirty = isDirty;
		mChargeNowDirty = isDirty;
		mSendPoiDirty = isDirty;
		mRangeMapDirty = isDirty;
		mLastDestinationsDirty = isDirty;
		mIntermodalRoutingDirty = isDirty;
		mClimateFunctionDirty = isDirty;
		mOnlineSearchModeDirty = isDirty;
		mSelectedDirty = isDirty;
		mChangedRESTVehicleDirty = isDirty;
		mDealerPoiIdDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Index n here must match PROJECTION[n], and the cursor must already sit on a row. The id
		// goes through setId, so it is not tracked by any dirty flag.
		setId(cursor.getLong(0));
		// Each setter below also raises its dirty flag; fromCursor clears them all afterwards.
		setVin(cursor.getString(1));
		setModel(cursor.getString(2));
		setBodytype(cursor.getString(3));
		setDriveTrain(cursor.getString(4));
		setColor(cursor.getString(5));
		setColorCode(cursor.getString(6));
		setBrand(cursor.getString(7));
		setLicensePlate(cursor.getString(8));
		setYearOfConstruction(cursor.getLong(9));
		// Integer column to boolean: 1 becomes true, 0 becomes false.
		setStatisticsCommunityEnabled(cursor.getInt(10) > 0);
		setStatisticsAvailable(cursor.getInt(11) > 0);
		setDcPossible(cursor.getInt(12) > 0);
		setHub(cursor.getString(13));
		setHasAlarmSystem(cursor.getInt(14) > 0);
		setVehicleFinder(cursor.getString(15));
		setHornBlow(cursor.getString(16));
		setLightFlash(cursor.getString(17));
		setDoorLock(cursor.getString(18));
		setDoorUnlock(cursor.getString(19));
		setClimateControl(cursor.getString(20));
		setClimateNow(cursor.getString(21));
		setChargingControl(cursor.getString(22));
		setChargeNow(cursor.getString(23));
		setSendPoi(cursor.getString(24));
		setRangeMap(cursor.getString(25));
		setLastDestinations(cursor.getString(26));
		setIntermodalRouting(cursor.getString(27));
		setClimateFunction(cursor.getString(28));
		setOnlineSearchMode(cursor.getString(29));
		setSelected(cursor.getInt(30) > 0);
		setChangedRESTVehicle(cursor.getLong(31));
		// Index 32 is the final PROJECTION entry; reading a higher index would go past the
		// projected columns.
		setDealerPoiId(cursor.getLong(32));
	}

	/**
	 * The order is needed: clearing flags before setPropertiesFromCursor would be undone by the
	 * setters, leaving every column dirty, so a later builder would carry all of them.
	 */
	public static VehicleRecord fromCursor(Cursor cursor) {
		VehicleRecord entity = new VehicleRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}
}
