/*
 * Holds one row of the LocalSearchQuery table: a query string with two coordinates, an id and an
 * updated value. It converts that row between a cursor, a Parcel and a values builder. fromCursor
 * reads columns by index and then clears the dirty flags, so a write built from the record carries
 * only the columns set afterwards. The Parcel layout writes the id and five values and then five
 * flags, and the Parcel constructor reads them back in that same order.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Row of the LocalSearchQuery table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class LocalSearchQueryRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * Shared factory instance returned by getFactory.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<LocalSearchQueryRecord> sFactory = new LocalSearchQueryRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<LocalSearchQueryRecord> getFactory() {
		return sFactory;
	}

	public static final Parcelable.Creator<LocalSearchQueryRecord> CREATOR = new LocalSearchQueryRecordCreator();

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"localSearchId",
		"query",
		"lat",
		"lon",
		"updated"
	};

	private long mLocalSearchId;

	private boolean mLocalSearchIdDirty;

	public void setLocalSearchId(long value) {
		mLocalSearchId = value;
		mLocalSearchIdDirty = true;
	}

	public long getLocalSearchId() {
		return mLocalSearchId;
	}

	private String mQuery;

	private boolean mQueryDirty;

	public void setQuery(String value) {
		mQuery = value;
		mQueryDirty = true;
	}

	public String getQuery() {
		return mQuery;
	}

	private double mLat;

	private boolean mLatDirty;

	public void setLat(double value) {
		mLat = value;
		mLatDirty = true;
	}

	public double getLat() {
		return mLat;
	}

	private double mLon;

	private boolean mLonDirty;

	public void setLon(double value) {
		mLon = value;
		mLonDirty = true;
	}

	public double getLon() {
		return mLon;
	}

	private long mUpdated;

	private boolean mUpdatedDirty;

	public void setUpdated(long value) {
		mUpdated = value;
		mUpdatedDirty = true;
	}

	public long getUpdated() {
		return mUpdated;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	public LocalSearchQueryRecord() {
		super(CDCommContract.LocalSearchQuery.CONTENT_URI);
	}

	/** Reads the fields in the order writeToParcel writes them, then the dirty flags. */
	LocalSearchQueryRecord(Parcel in) {
		super(CDCommContract.LocalSearchQuery.CONTENT_URI);
		setId(in.readLong());
		mLocalSearchId = in.readLong();
		mQuery = in.readString();
		// The two doubles are read lat then lon, matching writeToParcel; swapping them would
		// exchange the coordinates without any error.
		mLat = in.readDouble();
		mLon = in.readDouble();
		mUpdated = in.readLong();

		// Must match the five flags written at the end of writeToParcel, or reading the array
		// fails.
		boolean[] b = new boolean[5];
		in.readBooleanArray(b);

		mLocalSearchIdDirty = b[0];
		mQueryDirty = b[1];
		mLatDirty = b[2];
		mLonDirty = b[3];
		mUpdatedDirty = b[4];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each value type here must pair with the same read call in the constructor: long, long,
		// string, double, double, long.
		dest.writeLong(getId());
		dest.writeLong(mLocalSearchId);
		dest.writeString(mQuery);
		dest.writeDouble(mLat);
		dest.writeDouble(mLon);
		dest.writeLong(mUpdated);

		dest.writeBooleanArray(new boolean[] {
			mLocalSearchIdDirty,
			mQueryDirty,
			mLatDirty,
			mLonDirty,
			mUpdatedDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// For example, after setLat and setLon on a loaded record, the builder holds just lat and
		// lon and leaves query and updated out.
		CDCommContract.LocalSearchQuery.Builder builder = CDCommContract.LocalSearchQuery.newBuilder();

		if (mLocalSearchIdDirty) builder.setLocalSearchId(mLocalSearchId);
		if (mQueryDirty) builder.setQuery(mQuery);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mUpdatedDirty) builder.setUpdated(mUpdated);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// fromCursor calls this with false; passing true would make the next builder carry every
		// column.
		mLocalSearchIdDirty = isDirty;
		mQueryDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mUpdatedDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Index order follows PROJECTION, with lat and lon read as doubles at positions 3 and 4.
		setId(cursor.getLong(0));
		setLocalSearchId(cursor.getLong(1));
		setQuery(cursor.getString(2));
		setLat(cursor.getDouble(3));
		setLon(cursor.getDouble(4));
		setUpdated(cursor.getLong(5));
	}

	public static LocalSearchQueryRecord fromCursor(Cursor cursor) {
		LocalSearchQueryRecord entity = new LocalSearchQueryRecord();
		entity.setPropertiesFromCursor(cursor);
		// Undoes the flags the setters raised while loading, so nothing counts as changed yet.
		entity.makeDirty(false);
		return entity;
	}

	public static LocalSearchQueryRecord fromBundle(Bundle bundle, String key) {
		// The Bundle needs this loader to rebuild the record; getParcelable returns null for an
		// absent key.
		bundle.setClassLoader(LocalSearchQueryRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
}
