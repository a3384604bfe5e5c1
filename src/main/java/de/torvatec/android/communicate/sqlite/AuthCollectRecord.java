/*
 * Maps a row with serverId and label columns beside _id to an object that loads from a cursor,
 * travels in a Parcel and writes back only the columns that changed. Each setter stores a value
 * and sets its dirty flag. createBuilder copies the flagged columns, and fromCursor clears both
 * flags after loading, so a freshly read record has nothing to write.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class AuthCollectRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<AuthCollectRecord> sFactory = new AuthCollectRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<AuthCollectRecord> getFactory() {
		return sFactory;
	}

	public static final Parcelable.Creator<AuthCollectRecord> CREATOR = new AuthCollectRecordCreator();

	/**
	 * setPropertiesFromCursor and Indices read by these positions, from 0 to 2.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"serverId",
		"label"
	};

	private String mServerId;

	private boolean mServerIdDirty;

	public void setServerId(String value) {
		mServerId = value;
		mServerIdDirty = true;
	}

	public String getServerId() {
		return mServerId;
	}

	private String mLabel;

	private boolean mLabelDirty;

	public void setLabel(String value) {
		mLabel = value;
		mLabelDirty = true;
	}

	public String getLabel() {
		return mLabel;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Queries the AuthCollect URI with the id appended as a path segment. Returns null when no row
	 * comes back, and closes the cursor on every path.
	 */
	public static AuthCollectRecord get(long id) {
		ContentResolver resolver = Mechanoid.getContentResolver();

		Cursor cursor = null;

		try {
			cursor = resolver.query(
				CDCommContract.AuthCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
				PROJECTION, null, null, null);

			if (!cursor.moveToFirst()) {
				return null;
			}

			return fromCursor(cursor);

		} finally {
			com.robotoworks.mechanoid.util.Closeables.closeSilently(cursor);
		}
	}

	public AuthCollectRecord() {
		super(CDCommContract.AuthCollect.CONTENT_URI);
	}

	/**
	 * Must match writeToParcel's order: the id, serverId, label, then a two-flag array. The fields
	 * are assigned directly, so the flags come only from that array.
	 */
	AuthCollectRecord(Parcel in) {
		super(CDCommContract.AuthCollect.CONTENT_URI);
		setId(in.readLong());
		mServerId = in.readString();
		mLabel = in.readString();

		// Two flags, in the order serverId, label; this length must match the array written in
		// writeToParcel.
		boolean[] b = new boolean[2];
		// make sure you read the boolean array in the same order
		// you write them
		in.readBooleanArray(b);

		mServerIdDirty = b[0];
		mLabelDirty = b[1];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeString(mServerId);
		dest.writeString(mLabel);

		dest.writeBooleanArray(new boolean[] {
			mServerIdDirty,
			mLabelDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		CDCommContract.AuthCollect.Builder builder = CDCommContract.AuthCollect.newBuilder();

		if (mServerIdDirty) builder.setServerId(mServerId);
		if (mLabelDirty) builder.setLabel(mLabel);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		mServerIdDirty = isDirty;
		mLabelDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		setId(cursor.getLong(0));
		setServerId(cursor.getString(1));
		setLabel(cursor.getString(2));

	}

	/**
	 * The flags must be cleared after setPropertiesFromCursor, because its setters mark both
	 * columns dirty.
	 */
	public static AuthCollectRecord fromCursor(Cursor cursor) {
		AuthCollectRecord entity = new AuthCollectRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}

	/**
	 * Uses this class's class loader so getParcelable can resolve AuthCollectRecord.
	 */
	public static AuthCollectRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(AuthCollectRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

public static interface Indices {

    public static final int _ID = 0;
    public static final int SERVER_ID = 1;
    public static final int LABEL = 2;

}
}
