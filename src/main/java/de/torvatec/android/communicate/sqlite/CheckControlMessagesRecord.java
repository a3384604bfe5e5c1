/*
 * Holds one check-control message row for a vehicle, with an id, a mileage value and short and
 * long descriptions. It converts that row between a content-provider cursor, an Android Parcel and
 * a values builder. fromCursor fills the fields by column index and clears all dirty flags, so
 * only later setter calls mark columns for writing, and createBuilder copies just the flagged
 * columns. The Parcel form carries the values followed by the five dirty flags, both in a fixed
 * order that the Parcel constructor must mirror.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Row of the CheckControlMessages table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class CheckControlMessagesRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * Single factory shared through getFactory.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<CheckControlMessagesRecord> sFactory = new CheckControlMessagesRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<CheckControlMessagesRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Android uses this creator to rebuild records from a Parcel.
	 */
	public static final Parcelable.Creator<CheckControlMessagesRecord> CREATOR = new CheckControlMessagesRecordCreator();

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"vin",
		"ccmId",
		"ccmMileage",
		"ccmDescriptionShort",
		"ccmDescriptionLong"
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

	private long mCcmId;

	private boolean mCcmIdDirty;

	public void setCcmId(long value) {
		mCcmId = value;
		mCcmIdDirty = true;
	}

	public long getCcmId() {
		return mCcmId;
	}

	private long mCcmMileage;

	private boolean mCcmMileageDirty;

	public void setCcmMileage(long value) {
		mCcmMileage = value;
		mCcmMileageDirty = true;
	}

	public long getCcmMileage() {
		return mCcmMileage;
	}

	private String mCcmDescriptionShort;

	private boolean mCcmDescriptionShortDirty;

	public void setCcmDescriptionShort(String value) {
		mCcmDescriptionShort = value;
		mCcmDescriptionShortDirty = true;
	}

	public String getCcmDescriptionShort() {
		return mCcmDescriptionShort;
	}

	private String mCcmDescriptionLong;

	private boolean mCcmDescriptionLongDirty;

	public void setCcmDescriptionLong(String value) {
		mCcmDescriptionLong = value;
		mCcmDescriptionLongDirty = true;
	}

	public String getCcmDescriptionLong() {
		return mCcmDescriptionLong;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	public CheckControlMessagesRecord() {
		super(CDCommContract.CheckControlMessages.CONTENT_URI);
	}

	/** Reads the fields in the order writeToParcel writes them, then the dirty flags. */
	CheckControlMessagesRecord(Parcel in) {
		super(CDCommContract.CheckControlMessages.CONTENT_URI);
		// Field order must mirror writeToParcel exactly: the id, vin, the two longs, then the two
		// descriptions. A swap between fields of the same type would silently assign values to the
		// wrong fields.
		setId(in.readLong());
		mVin = in.readString();
		mCcmId = in.readLong();
		mCcmMileage = in.readLong();
		mCcmDescriptionShort = in.readString();
		mCcmDescriptionLong = in.readString();

		// Sized to the five flags writeToParcel writes; a different length makes readBooleanArray
		// fail.
		boolean[] b = new boolean[5];
		in.readBooleanArray(b);

		mVinDirty = b[0];
		mCcmIdDirty = b[1];
		mCcmMileageDirty = b[2];
		mCcmDescriptionShortDirty = b[3];
		mCcmDescriptionLongDirty = b[4];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The row id goes first so the Parcel constructor can restore it before the columns.
		dest.writeLong(getId());
		dest.writeString(mVin);
		dest.writeLong(mCcmId);
		dest.writeLong(mCcmMileage);
		dest.writeString(mCcmDescriptionShort);
		dest.writeString(mCcmDescriptionLong);

		dest.writeBooleanArray(new boolean[] {
			mVinDirty,
			mCcmIdDirty,
			mCcmMileageDirty,
			mCcmDescriptionShortDirty,
			mCcmDescriptionLongDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Only flagged columns reach the builder. For example, after fromCursor and a single
		// setCcmMileage call, the builder holds just ccmMileage.
		CDCommContract.CheckControlMessages.Builder builder = CDCommContract.CheckControlMessages.newBuilder();

		if (mVinDirty) builder.setVin(mVin);
		if (mCcmIdDirty) builder.setCcmId(mCcmId);
		if (mCcmMileageDirty) builder.setCcmMileage(mCcmMileage);
		if (mCcmDescriptionShortDirty) builder.setCcmDescriptionShort(mCcmDescriptionShort);
		if (mCcmDescriptionLongDirty) builder.setCcmDescriptionLong(mCcmDescriptionLong);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// Passing true marks every column for the next write, and passing false leaves none
		// pending.
		mVinDirty = isDirty;
		mCcmIdDirty = isDirty;
		mCcmMileageDirty = isDirty;
		mCcmDescriptionShortDirty = isDirty;
		mCcmDescriptionLongDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Positions 0 to 5 match PROJECTION, so the query must use that projection for these reads
		// to land in the right fields.
		setId(cursor.getLong(0));
		setVin(cursor.getString(1));
		setCcmId(cursor.getLong(2));
		setCcmMileage(cursor.getLong(3));
		setCcmDescriptionShort(cursor.getString(4));
		setCcmDescriptionLong(cursor.getString(5));
	}

	public static CheckControlMessagesRecord fromCursor(Cursor cursor) {
		CheckControlMessagesRecord entity = new CheckControlMessagesRecord();
		entity.setPropertiesFromCursor(cursor);
		// Clears the flags the setters just raised while loading, so the loaded row counts as
		// unchanged.
		entity.makeDirty(false);
		return entity;
	}

	public static CheckControlMessagesRecord fromBundle(Bundle bundle, String key) {
		// Sets the class loader the Bundle needs to rebuild this Parcelable; a missing key yields
		// null.
		bundle.setClassLoader(CheckControlMessagesRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
}
