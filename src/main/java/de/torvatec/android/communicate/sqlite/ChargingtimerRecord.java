/*
 * Holds one charging-timer row for a vehicle and moves it between a content-provider cursor, an
 * Android Parcel and a values builder for writing. Loading goes through fromCursor, which fills
 * the fields by column position and then clears every dirty flag, so a freshly read record has
 * nothing pending. Each setter flags its column, and createBuilder copies only flagged columns, so
 * a write carries just what changed since loading. Parceling keeps the values and the flags in one
 * fixed order, so a record handed between components still knows which columns are pending.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Row of the Chargingtimer table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class ChargingtimerRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * One factory instance is shared by all callers of getFactory.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<ChargingtimerRecord> sFactory = new ChargingtimerRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<ChargingtimerRecord> getFactory() {
		return sFactory;
	}

	public static final Parcelable.Creator<ChargingtimerRecord> CREATOR = new ChargingtimerRecordCreator();

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"vin",
		"type",
		"departureTime",
		"weekdays",
		"timerEnabled",
		"changed"
	};

	private String mVin;

	private boolean mVinDirty;

	public void setVin(String value) {
		mVin = value;
		mVinDirty = true;
	}

	public String getVin() {
		return mVin;
	}

	private String mType;

	private boolean mTypeDirty;

	public void setType(String value) {
		mType = value;
		mTypeDirty = true;
	}

	public String getType() {
		return mType;
	}

	private String mDepartureTime;

	private boolean mDepartureTimeDirty;

	public void setDepartureTime(String value) {
		mDepartureTime = value;
		mDepartureTimeDirty = true;
	}

	public String getDepartureTime() {
		return mDepartureTime;
	}

	private String mWeekdays;

	private boolean mWeekdaysDirty;

	public void setWeekdays(String value) {
		mWeekdays = value;
		mWeekdaysDirty = true;
	}

	public String getWeekdays() {
		return mWeekdays;
	}

	private boolean mTimerEnabled;

	private boolean mTimerEnabledDirty;

	public void setTimerEnabled(boolean value) {
		mTimerEnabled = value;
		mTimerEnabledDirty = true;
	}

	public boolean getTimerEnabled() {
		return mTimerEnabled;
	}

	private boolean mChanged;

	private boolean mChangedDirty;

	public void setChanged(boolean value) {
		mChanged = value;
		mChangedDirty = true;
	}

	public boolean getChanged() {
		return mChanged;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	public ChargingtimerRecord() {
		super(CDCommContract.Chargingtimer.CONTENT_URI);
	}

	/** Reads the fields in the order writeToParcel writes them, then the dirty flags. */
	ChargingtimerRecord(Parcel in) {
		super(CDCommContract.Chargingtimer.CONTENT_URI);
		setId(in.readLong());
		mVin = in.readString();
		mType = in.readString();
		mDepartureTime = in.readString();
		mWeekdays = in.readString();
		// Booleans travel as ints, 1 for true and 0 for false, so any positive value reads back as
		// true.
		mTimerEnabled = in.readInt() > 0;
		mChanged = in.readInt() > 0;

		// The length must equal the six flags writeToParcel writes, because
		// Parcel.readBooleanArray fails on a size mismatch; flag positions follow the order of the
		// fields above.
		boolean[] b = new boolean[6];
		in.readBooleanArray(b);

		mVinDirty = b[0];
		mTypeDirty = b[1];
		mDepartureTimeDirty = b[2];
		mWeekdaysDirty = b[3];
		mTimerEnabledDirty = b[4];
		mChangedDirty = b[5];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeString(mVin);
		dest.writeString(mType);
		dest.writeString(mDepartureTime);
		dest.writeString(mWeekdays);
		// Written as ints and read back with readInt() > 0 in the Parcel constructor.
		dest.writeInt(mTimerEnabled ? 1 : 0);
		dest.writeInt(mChanged ? 1 : 0);

		// Flags go last and in the same order the constructor unpacks them; adding a column means
		// extending both arrays and the size of 6.
		dest.writeBooleanArray(new boolean[] {
			mVinDirty,
			mTypeDirty,
			mDepartureTimeDirty,
			mWeekdaysDirty,
			mTimerEnabledDirty,
			mChangedDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Unflagged columns are left out of the builder, so a write built here does not overwrite
		// their stored values; with no flags set the builder is empty.
		CDCommContract.Chargingtimer.Builder builder = CDCommContract.Chargingtimer.newBuilder();

		if (mVinDirty) builder.setVin(mVin);
		if (mTypeDirty) builder.setType(mType);
		if (mDepartureTimeDirty) builder.setDepartureTime(mDepartureTime);
		if (mWeekdaysDirty) builder.setWeekdays(mWeekdays);
		if (mTimerEnabledDirty) builder.setTimerEnabled(mTimerEnabled);
		if (mChangedDirty) builder.setChanged(mChanged);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// Passing true flags every column so the next builder carries the full row; fromCursor
		// passes false.
		mVinDirty = isDirty;
		mTypeDirty = isDirty;
		mDepartureTimeDirty = isDirty;
		mWeekdaysDirty = isDirty;
		mTimerEnabledDirty = isDirty;
		mChangedDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Indexes follow PROJECTION, so a cursor from another projection would put values in the
		// wrong fields. The setters flag every column here, and fromCursor then clears those
		// flags.
		setId(cursor.getLong(0));
		setVin(cursor.getString(1));
		setType(cursor.getString(2));
		setDepartureTime(cursor.getString(3));
		setWeekdays(cursor.getString(4));
		// The column holds an integer: 1 becomes true and 0 becomes false.
		setTimerEnabled(cursor.getInt(5) > 0);
		setChanged(cursor.getInt(6) > 0);
	}

	public static ChargingtimerRecord fromCursor(Cursor cursor) {
		ChargingtimerRecord entity = new ChargingtimerRecord();
		entity.setPropertiesFromCursor(cursor);
		// Without this, every loaded column would count as changed and a write would resend the
		// whole row.
		entity.makeDirty(false);
		return entity;
	}

	public static ChargingtimerRecord fromBundle(Bundle bundle, String key) {
		// The Bundle needs this class's loader to rebuild the record; getParcelable returns null
		// when the key is absent.
		bundle.setClassLoader(ChargingtimerRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
}
