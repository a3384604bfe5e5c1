/*
 * Holds one Position row with five columns besides _id, each paired with a dirty flag that its
 * setter raises. fromCursor fills the fields by index from a cursor shaped by PROJECTION and then
 * clears every flag, so only columns set afterwards reach the Position builder in createBuilder.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;

/**
 * Row of the Position table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class PositionRecord extends com.robotoworks.mechanoid.db.ActiveRecord {

	/**
	 * Shared factory instance that getFactory returns for building records from cursors.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<PositionRecord> sFactory = new PositionRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<PositionRecord> getFactory() {
		return sFactory;
	}

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"vin",
		"lat",
		"lon",
		"heading",
		"status"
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

	private long mHeading;

	private boolean mHeadingDirty;

	public void setHeading(long value) {
		mHeading = value;
		mHeadingDirty = true;
	}

	public long getHeading() {
		return mHeading;
	}

	private String mStatus;

	private boolean mStatusDirty;

	public void setStatus(String value) {
		mStatus = value;
		mStatusDirty = true;
	}

	public String getStatus() {
		return mStatus;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	public PositionRecord() {
		super(CDCommContract.Position.CONTENT_URI);
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Unflagged columns are skipped; for example, setting only status leaves vin, lat, lon and
		// heading out of the write.
		CDCommContract.Position.Builder builder = CDCommContract.Position.newBuilder();

		if (mVinDirty) builder.setVin(mVin);
		if (mLatDirty) builder.setLat(mLat);
		if (mLonDirty) builder.setLon(mLon);
		if (mHeadingDirty) builder.setHeading(mHeading);
		if (mStatusDirty) builder.setStatus(mStatus);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// fromCursor passes false after loading; true includes all five columns in createBuilder.
		mVinDirty = isDirty;
		mLatDirty = isDirty;
		mLonDirty = isDirty;
		mHeadingDirty = isDirty;
		mStatusDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Indexes 0 to 5 follow PROJECTION; heading is read as a long, and lat and lon as doubles.
		setId(cursor.getLong(0));
		setVin(cursor.getString(1));
		setLat(cursor.getDouble(2));
		setLon(cursor.getDouble(3));
		setHeading(cursor.getLong(4));
		setStatus(cursor.getString(5));
	}

	public static PositionRecord fromCursor(Cursor cursor) {
		PositionRecord entity = new PositionRecord();
		entity.setPropertiesFromCursor(cursor);
		// Clears the flags that the setters raised during loading, so a freshly read record has no
		// pending changes.
		entity.makeDirty(false);
		return entity;
	}
}
