/*
 * Maps a row with charginstationId, serverId and label columns beside _id to an object that loads
 * from a cursor, travels in a Parcel and writes back only the columns that changed. Each setter
 * stores a value and sets its dirty flag. createBuilder copies the flagged columns, and fromCursor
 * clears all three flags after loading. The Parcel constructor reads fields in the order
 * writeToParcel writes them, ending with the flag array.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class AuthMethodsRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<AuthMethodsRecord> sFactory = new AuthMethodsRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<AuthMethodsRecord> getFactory() {
		return sFactory;
	}

	public static final Parcelable.Creator<AuthMethodsRecord> CREATOR = new AuthMethodsRecordCreator();

	/**
	 * setPropertiesFromCursor and Indices read by these positions: 0 is _id and 1 is the long
	 * charginstationId column.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"charginstationId",
		"serverId",
		"label"
	};

	private long mCharginstationId;

	private boolean mCharginstationIdDirty;

	public void setCharginstationId(long value) {
		mCharginstationId = value;
		mCharginstationIdDirty = true;
	}

	public long getCharginstationId() {
		return mCharginstationId;
	}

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
	 * Queries the AuthMethods URI with the id appended as a path segment. Returns null when no row
	 * comes back, and closes the cursor on every path.
	 */
	public static AuthMethodsRecord get(long id) {
		ContentResolver resolver = Mechanoid.getContentResolver();

		Cursor cursor = null;

		try {
			cursor = resolver.query(
				CDCommContract.AuthMethods.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(),
				PROJECTION, null, null, null);

			if (!cursor.moveToFirst()) {
				return null;
			}

			return fromCursor(cursor);

		} finally {
			com.robotoworks.mechanoid.util.Closeables.closeSilently(cursor);
		}
	}

	public AuthMethodsRecord() {
		super(CDCommContract.AuthMethods.CONTENT_URI);
	}

	/**
	 * Reads the id, charginstationId, serverId and label in writeToParcel's order, then the flags.
	 * Fields are assigned without setters, so the flags come only from the array.
	 */
	AuthMethodsRecord(Parcel in) {
		super(CDCommContract.AuthMethods.CONTENT_URI);
		setId(in.readLong());
		mCharginstationId = in.readLong();
		mServerId = in.readString();
		mLabel = in.readString();

		// Three flags, in the order charginstationId, serverId, label; this must match the array
		// written in writeToParcel.
		boolean[] b = new boolean[3];
		// make sure you read the boolean array in the same order
		// you write them
		in.readBooleanArray(b);

		mCharginstationIdDirty = b[0];
		mServerIdDirty = b[1];
		mLabelDirty = b[2];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeLong(mCharginstationId);
		dest.writeString(mServerId);
		dest.writeString(mLabel);

		dest.writeBooleanArray(new boolean[] {
			mCharginstationIdDirty,
			mServerIdDirty,
			mLabelDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		CDCommContract.AuthMethods.Builder builder = CDCommContract.AuthMethods.newBuilder();

		if (mCharginstationIdDirty) builder.setCharginstationId(mCharginstationId);
		if (mServerIdDirty) builder.setServerId(mServerId);
		if (mLabelDirty) builder.setLabel(mLabel);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		mCharginstationIdDirty = isDirty;
		mServerIdDirty = isDirty;
		mLabelDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		setId(cursor.getLong(0));
		setCharginstationId(cursor.getLong(1));
		setServerId(cursor.getString(2));
		setLabel(cursor.getString(3));

	}

	/**
	 * makeDirty(false) must follow setPropertiesFromCursor, or every loaded column would count as
	 * changed.
	 */
	public static AuthMethodsRecord fromCursor(Cursor cursor) {
		AuthMethodsRecord entity = new AuthMethodsRecord();
		entity.setPropertiesFromCursor(cursor);
		entity.makeDirty(false);
		return entity;
	}

	/**
	 * Uses this class's class loader so getParcelable can resolve AuthMethodsRecord.
	 */
	public static AuthMethodsRecord fromBundle(Bundle bundle, String key) {
		bundle.setClassLoader(AuthMethodsRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

/**
 * Column positions matching PROJECTION, for use with cursors queried with that projection.
 */
public static interface Indices {

    public static final int _ID = 0;
    public static final int CHARGINSTATION_ID = 1;
    public static final int SERVER_ID = 2;
    public static final int LABEL = 3;

}
}
