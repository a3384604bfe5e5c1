/*
 * Maps one vehicle status row between an Android Cursor and a CDCommContract.VehicleStatus values
 * builder, with each of its 40 columns held as a value field plus a dirty flag. fromCursor loads a
 * record by copying columns 0 to 40 by index through the setters and then clearing all flags, so a
 * loaded record starts with no pending changes. Setters flag single columns, createBuilder passes
 * only flagged ones to the builder, and makeDirty flags or clears all of them at once. Unlike
 * VehicleRecord, every column here is a String or a long, and none is turned into a boolean.
 * PROJECTION order, the cursor indexes and the builder calls must change together.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

/**
 * Row of the VehicleStatus table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class VehicleStatusRecord extends com.robotoworks.mechanoid.db.ActiveRecord {

	/**
	 * One factory instance for all VehicleStatusRecord users, created when the class loads.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<VehicleStatusRecord> sFactory = new VehicleStatusRecordFactory();

	/**
	 * Returns the shared factory instead of creating a new one, so callers all get the same
	 * instance.
	 */
	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<VehicleStatusRecord> getFactory() {
		return sFactory;
	}

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"vin",
		"doorDriverFront",
		"doorDriverRear",
		"doorPassengerFront",
		"doorPassengerRear",
		"hood",
		"trunk",
		"windowDriverFront",
		"windowDriverRear",
		"windowPassengerFront",
		"windowPassengerRear",
		"sunroof",
		"doorLockState",
		"parkingLight",
		"positionLight",
		"mileage",
		"remainingFuel",
		"maxFuel",
		"remainingRangeFuel",
		"remainingRangeFuelMls",
		"maxRangeFuel",
		"maxRangeFuelMls",
		"remainingRangeElectric",
		"remainingRangeElectricMls",
		"maxRangeElectric",
		"maxRangeElectricMls",
		"connectionStatus",
		"chargingStatus",
		"chargingTimeRemaining",
		"chargingLevelHv",
		"lastChargingEndReason",
		"lastChargingEndResult",
		"updateTime",
		"updateReason",
		"batteryTemperature",
		"insideTemperature",
		"outsideTemperature",
		"rearWindow",
		"convertibleRoofState",
		"changedRESTStatus"
	};

	/**
	 * Every column uses this value plus flag pattern; the value field is null until a setter or
	 * fromCursor fills it.
	 */
	private String mVin;

	/**
	 * False on a new record, so a constructed record with no setter calls yields an empty builder;
	 * only setVin and makeDirty change it.
	 */
	private boolean mVinDirty;

	/**
	 * Marks vin dirty even when the value is unchanged or null, so that value is still passed to
	 * the builder.
	 */
	public void setVin(String value) {
		mVin = value;
		mVinDirty = true;
	}

	public String getVin() {
		return mVin;
	}

	/**
	 * The door, window, hood, trunk, sunroof, lock and light columns are all kept as raw strings;
	 * no parsing or checking happens in this class.
	 */
	private String mDoorDriverFront;

	private boolean mDoorDriverFrontDirty;

	public void setDoorDriverFront(String value) {
		mDoorDriverFront = value;
		mDoorDriverFrontDirty = true;
	}

	public String getDoorDriverFront() {
		return mDoorDriverFront;
	}

	private String mDoorDriverRear;

	private boolean mDoorDriverRearDirty;

	public void setDoorDriverRear(String value) {
		mDoorDriverRear = value;
		mDoorDriverRearDirty = true;
	}

	public String getDoorDriverRear() {
		return mDoorDriverRear;
	}

	private String mDoorPassengerFront;

	private boolean mDoorPassengerFrontDirty;

	public void setDoorPassengerFront(String value) {
		mDoorPassengerFront = value;
		mDoorPassengerFrontDirty = true;
	}

	public String getDoorPassengerFront() {
		return mDoorPassengerFront;
	}

	private String mDoorPassengerRear;

	private boolean mDoorPassengerRearDirty;

	public void setDoorPassengerRear(String value) {
		mDoorPassengerRear = value;
		mDoorPassengerRearDirty = true;
	}

	public String getDoorPassengerRear() {
		return mDoorPassengerRear;
	}

	private String mHood;

	private boolean mHoodDirty;

	public void setHood(String value) {
		mHood = value;
		mHoodDirty = true;
	}

	public String getHood() {
		return mHood;
	}

	private String mTrunk;

	private boolean mTrunkDirty;

	public void setTrunk(String value) {
		mTrunk = value;
		mTrunkDirty = true;
	}

	public String getTrunk() {
		return mTrunk;
	}

	private String mWindowDriverFront;

	private boolean mWindowDriverFrontDirty;

	public void setWindowDriverFront(String value) {
		mWindowDriverFront = value;
		mWindowDriverFrontDirty = true;
	}

	public String getWindowDriverFront() {
		return mWindowDriverFront;
	}

	private String mWindowDriverRear;

	private boolean mWindowDriverRearDirty;

	public void setWindowDriverRear(String value) {
		mWindowDriverRear = value;
		mWindowDriverRearDirty = true;
	}

	public String getWindowDriverRear() {
		return mWindowDriverRear;
	}

	private String mWindowPassengerFront;

	private boolean mWindowPassengerFrontDirty;

	public void setWindowPassengerFront(String value) {
		mWindowPassengerFront = value;
		mWindowPassengerFrontDirty = true;
	}

	public String getWindowPassengerFront() {
		return mWindowPassengerFront;
	}

	private String mWindowPassengerRear;

	private boolean mWindowPassengerRearDirty;

	public void setWindowPassengerRear(String value) {
		mWindowPassengerRear = value;
		mWindowPassengerRearDirty = true;
	}

	public String getWindowPassengerRear() {
		return mWindowPassengerRear;
	}

	private String mSunroof;

	private boolean mSunroofDirty;

	public void setSunroof(String value) {
		mSunroof = value;
		mSunroofDirty = true;
	}

	public String getSunroof() {
		return mSunroof;
	}

	private String mDoorLockState;

	private boolean mDoorLockStateDirty;

	public void setDoorLockState(String value) {
		mDoorLockState = value;
		mDoorLockStateDirty = true;
	}

	public String getDoorLockState() {
		return mDoorLockState;
	}

	private String mParkingLight;

	private boolean mParkingLightDirty;

	public void setParkingLight(String value) {
		mParkingLight = value;
		mParkingLightDirty = true;
	}

	public String getParkingLight() {
		return mParkingLight;
	}

	private String mPositionLight;

	private boolean mPositionLightDirty;

	public void setPositionLight(String value) {
		mPositionLight = value;
		mPositionLightDirty = true;
	}

	public String getPositionLight() {
		return mPositionLight;
	}

	/**
	 * First numeric column (index 16); numeric fields are longs, and one that was never set holds
	 * 0.
	 */
	private long mMileage;

	private boolean mMileageDirty;

	public void setMileage(long value) {
		mMileage = value;
		mMileageDirty = true;
	}

	public long getMileage() {
		return mMileage;
	}

	private long mRemainingFuel;

	private boolean mRemainingFuelDirty;

	public void setRemainingFuel(long value) {
		mRemainingFuel = value;
		mRemainingFuelDirty = true;
	}

	public long getRemainingFuel() {
		return mRemainingFuel;
	}

	private long mMaxFuel;

	private boolean mMaxFuelDirty;

	public void setMaxFuel(long value) {
		mMaxFuel = value;
		mMaxFuelDirty = true;
	}

	public long getMaxFuel() {
		return mMaxFuel;
	}

	/**
	 * Range values come in pairs with an Mls twin; each twin is a separate column with its own
	 * flag, so setting one does not change or flag the other.
	 */
	private long mRemainingRangeFuel;

	private boolean mRemainingRangeFuelDirty;

	public void setRemainingRangeFuel(long value) {
		mRemainingRangeFuel = value;
		mRemainingRangeFuelDirty = true;
	}

	public long getRemainingRangeFuel() {
		return mRemainingRangeFuel;
	}

	private long mRemainingRangeFuelMls;

	private boolean mRemainingRangeFuelMlsDirty;

	public void setRemainingRangeFuelMls(long value) {
		mRemainingRangeFuelMls = value;
		mRemainingRangeFuelMlsDirty = true;
	}

	public long getRemainingRangeFuelMls() {
		return mRemainingRangeFuelMls;
	}

	private long mMaxRangeFuel;

	private boolean mMaxRangeFuelDirty;

	public void setMaxRangeFuel(long value) {
		mMaxRangeFuel = value;
		mMaxRangeFuelDirty = true;
	}

	public long getMaxRangeFuel() {
		return mMaxRangeFuel;
	}

	private long mMaxRangeFuelMls;

	private boolean mMaxRangeFuelMlsDirty;

	public void setMaxRangeFuelMls(long value) {
		mMaxRangeFuelMls = value;
		mMaxRangeFuelMlsDirty = true;
	}

	public long getMaxRangeFuelMls() {
		return mMaxRangeFuelMls;
	}

	private long mRemainingRangeElectric;

	private boolean mRemainingRangeElectricDirty;

	public void setRemainingRangeElectric(long value) {
		mRemainingRangeElectric = value;
		mRemainingRangeElectricDirty = true;
	}

	public long getRemainingRangeElectric() {
		return mRemainingRangeElectric;
	}

	private long mRemainingRangeElectricMls;

	private boolean mRemainingRangeElectricMlsDirty;

	public void setRemainingRangeElectricMls(long value) {
		mRemainingRangeElectricMls = value;
		mRemainingRangeElectricMlsDirty = true;
	}

	public long getRemainingRangeElectricMls() {
		return mRemainingRangeElectricMls;
	}

	private long mMaxRangeElectric;

	private boolean mMaxRangeElectricDirty;

	public void setMaxRangeElectric(long value) {
		mMaxRangeElectric = value;
		mMaxRangeElectricDirty = true;
	}

	public long getMaxRangeElectric() {
		return mMaxRangeElectric;
	}

	private long mMaxRangeElectricMls;

	private boolean mMaxRangeElectricMlsDirty;

	public void setMaxRangeElectricMls(long value) {
		mMaxRangeElectricMls = value;
		mMaxRangeElectricMlsDirty = true;
	}

	public long getMaxRangeElectricMls() {
		return mMaxRangeElectricMls;
	}

	private String mConnectionStatus;

	private boolean mConnectionStatusDirty;

	public void setConnectionStatus(String value) {
		mConnectionStatus = value;
		mConnectionStatusDirty = true;
	}

	public String getConnectionStatus() {
		return mConnectionStatus;
	}

	private String mChargingStatus;

	private boolean mChargingStatusDirty;

	public void setChargingStatus(String value) {
		mChargingStatus = value;
		mChargingStatusDirty = true;
	}

	public String getChargingStatus() {
		return mChargingStatus;
	}

	private long mChargingTimeRemaining;

	private boolean mChargingTimeRemainingDirty;

	public void setChargingTimeRemaining(long value) {
		mChargingTimeRemaining = value;
		mChargingTimeRemainingDirty = true;
	}

	public long getChargingTimeRemaining() {
		return mChargingTimeRemaining;
	}

	/**
	 * Held as a long with no range check, so any value from the cursor or a caller is kept as
	 * given.
	 */
	private long mChargingLevelHv;

	private boolean mChargingLevelHvDirty;

	public void setChargingLevelHv(long value) {
		mChargingLevelHv = value;
		mChargingLevelHvDirty = true;
	}

	public long getChargingLevelHv() {
		return mChargingLevelHv;
	}

	private String mLastChargingEndReason;

	private boolean mLastChargingEndReasonDirty;

	public void setLastChargingEndReason(String value) {
		mLastChargingEndReason = value;
		mLastChargingEndReasonDirty = true;
	}

	public String getLastChargingEndReason() {
		return mLastChargingEndReason;
	}

	private String mLastChargingEndResult;

	private boolean mLastChargingEndResultDirty;

	public void setLastChargingEndResult(String value) {
		mLastChargingEndResult = value;
		mLastChargingEndResultDirty = true;
	}

	public String getLastChargingEndResult() {
		return mLastChargingEndResult;
	}

	/**
	 * Stored as a plain long (index 33); no conversion happens here, so the unit is whatever the
	 * writer used.
	 */
	private long mUpdateTime;

	private boolean mUpdateTimeDirty;

	public void setUpdateTime(long value) {
		mUpdateTime = value;
		mUpdateTimeDirty = true;
	}

	public long getUpdateTime() {
		return mUpdateTime;
	}

	private String mUpdateReason;

	private boolean mUpdateReasonDirty;

	public void setUpdateReason(String value) {
		mUpdateReason = value;
		mUpdateReasonDirty = true;
	}

	public String getUpdateReason() {
		return mUpdateReason;
	}

	/**
	 * Temperatures are long fields, so the record only ever holds whole numbers for them.
	 */
	private long mBatteryTemperature;

	private boolean mBatteryTemperatureDirty;

	public void setBatteryTemperature(long value) {
		mBatteryTemperature = value;
		mBatteryTemperatureDirty = true;
	}

	public long getBatteryTemperature() {
		return mBatteryTemperature;
	}

	private long mInsideTemperature;

	private boolean mInsideTemperatureDirty;

	public void setInsideTemperature(long value) {
		mInsideTemperature = value;
		mInsideTemperatureDirty = true;
	}

	public long getInsideTemperature() {
		return mInsideTemperature;
	}

	private long mOutsideTemperature;

	private boolean mOutsideTemperatureDirty;

	public void setOutsideTemperature(long value) {
		mOutsideTemperature = value;
		mOutsideTemperatureDirty = true;
	}

	public long getOutsideTemperature() {
		return mOutsideTemperature;
	}

	private String mRearWindow;

	private boolean mRearWindowDirty;

	public void setRearWindow(String value) {
		mRearWindow = value;
		mRearWindowDirty = true;
	}

	public String getRearWindow() {
		return mRearWindow;
	}

	private String mConvertibleRoofState;

	private boolean mConvertibleRoofStateDirty;

	public void setConvertibleRoofState(String value) {
		mConvertibleRoofState = value;
		mConvertibleRoofStateDirty = true;
	}

	public String getConvertibleRoofState() {
		return mConvertibleRoofState;
	}

	/**
	 * Last column (index 40); a new column must be appended after it in PROJECTION and read at
	 * index 41 in setPropertiesFromCursor.
	 */
	private long mChangedRESTStatus;

	private boolean mChangedRESTStatusDirty;

	public void setChangedRESTStatus(long value) {
		mChangedRESTStatus = value;
		mChangedRESTStatusDirty = true;
	}

	public long getChangedRESTStatus() {
		return mChangedRESTStatus;
	}

	/**
	 * Hands back the shared static array itself, not a copy, so changing its contents changes the
	 * projection for every record and for the factory.
	 */
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Binds the record to the VehicleStatus content URI; fields start at Java defaults (null or 0)
	 * and all dirty flags start false.
	 */
	public VehicleStatusRecord() {
		super(CDCommContract.VehicleStatus.CONTENT_URI);
	}

	/**
	 * Example: a status loaded by fromCursor, then given setMileage(12000) and setTrunk("x"),
	 * yields a builder holding just mileage and trunk; the other 38 columns and the row id are
	 * left out.
	 */
	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		CDCommContract.VehicleStatus.Builder builder = CDCommContract.VehicleStatus.newBuilder();

		// vin is gated like the other columns, so a partial write leaves vin out unless setVin was
		// called on this record.
		if (mVinDirty) builder.setVin(mVin);
		if (mDoorDriverFrontDirty) builder.setDoorDriverFront(mDoorDriverFront);
		if (mDoorDriverRearDirty) builder.setDoorDriverRear(mDoorDriverRear);
		if (mDoorPassengerFrontDirty) builder.setDoorPassengerFront(mDoorPassengerFront);
		if (mDoorPassengerRearDirty) builder.setDoorPassengerRear(mDoorPassengerRear);
		if (mHoodDirty) builder.setHood(mHood);
		if (mTrunkDirty) builder.setTrunk(mTrunk);
		if (mWindowDriverFrontDirty) builder.setWindowDriverFront(mWindowDriverFront);
		if (mWindowDriverRearDirty) builder.setWindowDriverRear(mWindowDriverRear);
		if (mWindowPassengerFrontDirty) builder.setWindowPassengerFront(mWindowPassengerFront);
		if (mWindowPassengerRearDirty) builder.setWindowPassengerRear(mWindowPassengerRear);
		if (mSunroofDirty) builder.setSunroof(mSunroof);
		if (mDoorLockStateDirty) builder.setDoorLockState(mDoorLockState);
		if (mParkingLightDirty) builder.setParkingLight(mParkingLight);
		if (mPositionLightDirty) builder.setPositionLight(mPositionLight);
		// A long explicitly set to 0 is dirty and sent as 0; one never set is skipped, which is
		// how a real 0 is told apart from an unset field here.
		if (mMileageDirty) builder.setMileage(mMileage);
		if (mRemainingFuelDirty) builder.setRemainingFuel(mRemainingFuel);
		if (mMaxFuelDirty) builder.setMaxFuel(mMaxFuel);
		if (mRemainingRangeFuelDirty) builder.setRemainingRangeFuel(mRemainingRangeFuel);
		if (mRemainingRangeFuelMlsDirty) builder.setRemainingRangeFuelMls(mRemainingRangeFuelMls);
		if (mMaxRangeFuelDirty) builder.setMaxRangeFuel(mMaxRangeFuel);
		if (mMaxRangeFuelMlsDirty) builder.setMaxRangeFuelMls(mMaxRangeFuelMls);
		if (mRemainingRangeElectricDirty) builder.setRemainingRangeElectric(mRemainingRangeElectric);
		if (mRemainingRangeElectricMlsDirty) builder.setRemainingRangeElectricMls(mRemainingRangeElectricMls);
		if (mMaxRangeElectricDirty) builder.setMaxRangeElectric(mMaxRangeElectric);
		if (mMaxRangeElectricMlsDirty) builder.setMaxRangeElectricMls(mMaxRangeElectricMls);
		if (mConnectionStatusDirty) builder.setConnectionStatus(mConnectionStatus);
		if (mChargingStatusDirty) builder.setChargingStatus(mChargingStatus);
		if (mChargingTimeRemainingDirty) builder.setChargingTimeRemaining(mChargingTimeRemaining);
		if (mChargingLevelHvDirty) builder.setChargingLevelHv(mChargingLevelHv);
		if (mLastChargingEndReasonDirty) builder.setLastChargingEndReason(mLastChargingEndReason);
		if (mLastChargingEndResultDirty) builder.setLastChargingEndResult(mLastChargingEndResult);
		if (mUpdateTimeDirty) builder.setUpdateTime(mUpdateTime);
		if (mUpdateReasonDirty) builder.setUpdateReason(mUpdateReason);
		if (mBatteryTemperatureDirty) builder.setBatteryTemperature(mBatteryTemperature);
		if (mInsideTemperatureDirty) builder.setInsideTemperature(mInsideTemperature);
		if (mOutsideTemperatureDirty) builder.setOutsideTemperature(mOutsideTemperature);
		if (mRearWindowDirty) builder.setRearWindow(mRearWindow);
		if (mConvertibleRoofStateDirty) builder.setConvertibleRoofState(mConvertibleRoofState);
		if (mChangedRESTStatusDirty) builder.setChangedRESTStatus(mChangedRESTStatus);

		return builder;
	}

	/**
	 * Sets all 40 flags to one value: true makes the next builder carry every column, including
	 * ones still at their 0 or null defaults, while false clears pending marks but keeps the
	 * values.
	 */
	@Override
	public void makeDirty(boolean isDirty) {
		mVinDirty = isDirty;
		mDoorDriverFrontDirty = isDirty;
		mDoorDriverRearDirty = isDirty;
		mDoorPassengerFrontDirty = isDirty;
		mDoorPassengerRearDirty = isDirty;
		mHoodDirty = isDirty;
		mTrunkDirty = isDirty;
		mWindowDriverFrontDirty = isDirty;
		mWindowDriverRearDirty = isDirty;
		mWindowPassengerFrontDirty = isDirty;
		mWindowPassengerRearDirty = isDirty;
		mSunroofDirty = isDirty;
		mDoorLockStateDirty = isDirty;
		mParkingLightDirty = isDirty;
		mPositionLightDirty = isDirty;
		mMileageDirty = isDirty;
		mRemainingFuelDirty = isDirty;
		mMaxFuelDirty = isDirty;
		mRemainingRangeFuelDirty = isDirty;
		mRemainingRangeFuelMlsDirty = isDirty;
		mMaxRangeFuelDirty = isDirty;
		mMaxRangeFuelMlsDirty = isDirty;
		mRemainingRangeElectricDirty = isDirty;
		mRemainingRangeElectricMlsDirty = isDirty;
		mMaxRangeElectricDirty = isDirty;
		mMaxRangeElectricMlsDirty = isDirty;
		mConnectionStatusDirty = isDirty;
		mChargingStatusDirty = isDirty;
		mChargingTimeRemainingDirty = isDirty;
		mChargingLevelHvDirty = isDirty;
		mLastChargingEndReasonDirty = isDirty;
		mLastChargingEndResultDirty = isDirty;
		mUpdateTimeDirty = isDirty;
		mUpdateReasonDirty = isDirty;
		mBatteryTemperatureDirty = isDirty;
		mInsideTemperatureDirty = isDirty;
		mOutsideTemperatureDirty = isDirty;
		mRearWindowDirty = isDirty;
		mConvertibleRoofStateDirty = isDirty;
		mChangedRESTStatusDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Index n must match PROJECTION[n], and the cursor must be on a row; the id goes to setId
		// and has no dirty flag of its own.
		setId(cursor.getLong(0));
		// Each setter below flags its column; fromCursor clears the flags afterwards.
		setVin(cursor.getString(1));
		setDoorDriverFront(cursor.getString(2));
		setDoorDriverRear(cursor.getString(3));
		setDoorPassengerFront(cursor.getString(4));
		setDoorPassengerRear(cursor.getString(5));
		setHood(cursor.getString(6));
		setTrunk(cursor.getString(7));
		setWindowDriverFront(cursor.getString(8));
		setWindowDriverRear(cursor.getString(9));
		setWindowPassengerFront(cursor.getString(10));
		setWindowPassengerRear(cursor.getString(11));
		setSunroof(cursor.getString(12));
		setDoorLockState(cursor.getString(13));
		setParkingLight(cursor.getString(14));
		setPositionLight(cursor.getString(15));
		// Indexes 16 to 26 are read with getLong; changing a column's type means changing both the
		// cursor getter here and the field type.
		setMileage(cursor.getLong(16));
		setRemainingFuel(cursor.getLong(17));
		setMaxFuel(cursor.getLong(18));
		setRemainingRangeFuel(cursor.getLong(19));
		setRemainingRangeFuelMls(cursor.getLong(20));
		setMaxRangeFuel(cursor.getLong(21));
		setMaxRangeFuelMls(cursor.getLong(22));
		setRemainingRangeElectric(cursor.getLong(23));
		setRemainingRangeElectricMls(cursor.getLong(24));
		setMaxRangeElectric(cursor.getLong(25));
		setMaxRangeElectricMls(cursor.getLong(26));
		// Strings again at 27 and 28, then longs at 29 and 30; types alternate from here on, so
		// each index needs the getter that matches its field.
		setConnectionStatus(cursor.getString(27));
		setChargingStatus(cursor.getString(28));
		setChargingTimeRemaining(cursor.getLong(29));
		setChargingLevelHv(cursor.getLong(30));
		setLastChargingEndReason(cursor.getString(31));
		setLastChargingEndResult(cursor.getString(32));
		setUpdateTime(cursor.getLong(33));
		setUpdateReason(cursor.getString(34));
		setBatteryTemperature(cursor.getLong(35));
		setInsideTemperature(cursor.getLong(36));
		setOutsideTemperature(cursor.getLong(37));
		setRearWindow(cursor.getString(38));
		setConvertibleRoofState(cursor.getString(39));
		// Index 40 is the final PROJECTION entry.
		setChangedRESTStatus(cursor.getLong(40));
	}

	/**
	 * The order is needed: clearing flags before setPropertiesFromCursor would be undone by the
	 * setters, leaving all 40 columns dirty for the next builder.
	 */
	public static VehicleStatusRecord fromCursor(Cursor cursor) {
		VehicleStatusRecord entity = new VehicleStatusRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}
}
