/*
 * Holds one Login row as fields with a dirty flag per column. The row can be filled from a cursor,
 * written back through a values builder, or passed between components as a Parcelable.
 * setPropertiesFromCursor copies each PROJECTION column by index through the setters, and
 * fromCursor then clears every flag, so a freshly read row carries no pending changes. Later
 * setter calls flag only their own column, and createBuilder copies just those columns into a
 * Login builder. writeToParcel and the Parcel constructor must keep the same field order and the
 * same twelve-flag array, so a record crosses a parcel with its unsaved changes intact.
 */
package de.torvatec.android.communicate.sqlite;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Row of the Login table, read and written through its content URI. Setters mark their
 * column dirty; only dirty columns go into the builder for a write.
 */
public class LoginRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * One factory instance shared by all callers; getFactory hands it to code that builds records
	 * from query cursors.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<LoginRecord> sFactory = new LoginRecordFactory();

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<LoginRecord> getFactory() {
		return sFactory;
	}

	/**
	 * Parcelable requires this static field named CREATOR; the platform uses it to rebuild records
	 * from a parcel.
	 */
	public static final Parcelable.Creator<LoginRecord> CREATOR = new LoginRecordCreator();

	/** Order matters: setPropertiesFromCursor reads columns by position; "_id" stays at 0. */
	public static String[] PROJECTION = new String[] {
		"_id",
		"access_token",
		"token_type",
		"expires_in",
		"refresh_token",
		"code",
		"error",
		"error_description",
		"scope",
		"gcid",
		"pinHash",
		"requested",
		"valid_till"
	};

	private String mAccessToken;

	/**
	 * Each value field is paired with a flag like this one: the setter raises it, createBuilder
	 * reads it, and makeDirty sets all of them at once.
	 */
	private boolean mAccessTokenDirty;

	/**
	 * Any call marks the column for the next write, even if the value is unchanged.
	 */
	public void setAccessToken(String value) {
		mAccessToken = value;
		mAccessTokenDirty = true;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	private String mTokenType;

	private boolean mTokenTypeDirty;

	public void setTokenType(String value) {
		mTokenType = value;
		mTokenTypeDirty = true;
	}

	public String getTokenType() {
		return mTokenType;
	}

	private long mExpiresIn;

	private boolean mExpiresInDirty;

	public void setExpiresIn(long value) {
		mExpiresIn = value;
		mExpiresInDirty = true;
	}

	public long getExpiresIn() {
		return mExpiresIn;
	}

	private String mRefreshToken;

	private boolean mRefreshTokenDirty;

	public void setRefreshToken(String value) {
		mRefreshToken = value;
		mRefreshTokenDirty = true;
	}

	public String getRefreshToken() {
		return mRefreshToken;
	}

	private long mCode;

	private boolean mCodeDirty;

	public void setCode(long value) {
		mCode = value;
		mCodeDirty = true;
	}

	public long getCode() {
		return mCode;
	}

	private String mError;

	private boolean mErrorDirty;

	public void setError(String value) {
		mError = value;
		mErrorDirty = true;
	}

	public String getError() {
		return mError;
	}

	private String mErrorDescription;

	private boolean mErrorDescriptionDirty;

	public void setErrorDescription(String value) {
		mErrorDescription = value;
		mErrorDescriptionDirty = true;
	}

	public String getErrorDescription() {
		return mErrorDescription;
	}

	private String mScope;

	private boolean mScopeDirty;

	public void setScope(String value) {
		mScope = value;
		mScopeDirty = true;
	}

	public String getScope() {
		return mScope;
	}

	private String mGcid;

	private boolean mGcidDirty;

	public void setGcid(String value) {
		mGcid = value;
		mGcidDirty = true;
	}

	public String getGcid() {
		return mGcid;
	}

	private long mPinHash;

	private boolean mPinHashDirty;

	public void setPinHash(long value) {
		mPinHash = value;
		mPinHashDirty = true;
	}

	public long getPinHash() {
		return mPinHash;
	}

	private long mRequested;

	private boolean mRequestedDirty;

	public void setRequested(long value) {
		mRequested = value;
		mRequestedDirty = true;
	}

	public long getRequested() {
		return mRequested;
	}

	private long mValidTill;

	private boolean mValidTillDirty;

	public void setValidTill(long value) {
		mValidTill = value;
		mValidTillDirty = true;
	}

	public long getValidTill() {
		return mValidTill;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * The content URI given to the base class names the Login table that this record reads from
	 * and writes to.
	 */
	public LoginRecord() {
		super(CDCommContract.Login.CONTENT_URI);
	}

	/** Reads the fields in the order writeToParcel writes them, then the dirty flags. */
	LoginRecord(Parcel in) {
		super(CDCommContract.Login.CONTENT_URI);
		// The id comes first, matching writeToParcel; it has no dirty flag and is never copied
		// into the builder.
		setId(in.readLong());
		mAccessToken = in.readString();
		mTokenType = in.readString();
		mExpiresIn = in.readLong();
		mRefreshToken = in.readString();
		mCode = in.readLong();
		mError = in.readString();
		mErrorDescription = in.readString();
		mScope = in.readString();
		mGcid = in.readString();
		mPinHash = in.readLong();
		mRequested = in.readLong();
		mValidTill = in.readLong();

		// The length must equal the twelve flags that writeToParcel writes, because
		// Parcel.readBooleanArray throws when the lengths differ. Indexes follow the write order,
		// e.g. b[2] is the expires-in flag.
		boolean[] b = new boolean[12];
		in.readBooleanArray(b);

		mAccessTokenDirty = b[0];
		mTokenTypeDirty = b[1];
		mExpiresInDirty = b[2];
		mRefreshTokenDirty = b[3];
		mCodeDirty = b[4];
		mErrorDirty = b[5];
		mErrorDescriptionDirty = b[6];
		mScopeDirty = b[7];
		mGcidDirty = b[8];
		mPinHashDirty = b[9];
		mRequestedDirty = b[10];
		mValidTillDirty = b[11];
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeString(mAccessToken);
		dest.writeString(mTokenType);
		dest.writeLong(mExpiresIn);
		dest.writeString(mRefreshToken);
		dest.writeLong(mCode);
		dest.writeString(mError);
		dest.writeString(mErrorDescription);
		dest.writeString(mScope);
		dest.writeString(mGcid);
		dest.writeLong(mPinHash);
		dest.writeLong(mRequested);
		dest.writeLong(mValidTill);

		// The flags are written last so the receiver keeps the same unsaved changes. A new column
		// has to be added here, to the Parcel constructor, and to the size of its array.
		dest.writeBooleanArray(new boolean[] {
			mAccessTokenDirty,
			mTokenTypeDirty,
			mExpiresInDirty,
			mRefreshTokenDirty,
			mCodeDirty,
			mErrorDirty,
			mErrorDescriptionDirty,
			mScopeDirty,
			mGcidDirty,
			mPinHashDirty,
			mRequestedDirty,
			mValidTillDirty
		});
	}

	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Unflagged columns stay out of the builder, so a write touches only changed columns; if
		// no flag is set, the builder stays empty.
		CDCommContract.Login.Builder builder = CDCommContract.Login.newBuilder();

		if (mAccessTokenDirty) builder.setAccessToken(mAccessToken);
		if (mTokenTypeDirty) builder.setTokenType(mTokenType);
		if (mExpiresInDirty) builder.setExpiresIn(mExpiresIn);
		if (mRefreshTokenDirty) builder.setRefreshToken(mRefreshToken);
		if (mCodeDirty) builder.setCode(mCode);
		if (mErrorDirty) builder.setError(mError);
		if (mErrorDescriptionDirty) builder.setErrorDescription(mErrorDescription);
		if (mScopeDirty) builder.setScope(mScope);
		if (mGcidDirty) builder.setGcid(mGcid);
		if (mPinHashDirty) builder.setPinHash(mPinHash);
		if (mRequestedDirty) builder.setRequested(mRequested);
		if (mValidTillDirty) builder.setValidTill(mValidTill);

		return builder;
	}

	@Override
	public void makeDirty(boolean isDirty) {
		// fromCursor passes false after loading; true flags every column so createBuilder includes
		// all twelve.
		mAccessTokenDirty = isDirty;
		mTokenTypeDirty = isDirty;
		mExpiresInDirty = isDirty;
		mRefreshTokenDirty = isDirty;
		mCodeDirty = isDirty;
		mErrorDirty = isDirty;
		mErrorDescriptionDirty = isDirty;
		mScopeDirty = isDirty;
		mGcidDirty = isDirty;
		mPinHashDirty = isDirty;
		mRequestedDirty = isDirty;
		mValidTillDirty = isDirty;
	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Indexes follow PROJECTION, so the cursor must come from a query with that projection.
		// Going through the setters flags every column, and fromCursor clears those flags
		// afterwards.
		setId(cursor.getLong(0));
		setAccessToken(cursor.getString(1));
		setTokenType(cursor.getString(2));
		setExpiresIn(cursor.getLong(3));
		setRefreshToken(cursor.getString(4));
		setCode(cursor.getLong(5));
		setError(cursor.getString(6));
		setErrorDescription(cursor.getString(7));
		setScope(cursor.getString(8));
		setGcid(cursor.getString(9));
		setPinHash(cursor.getLong(10));
		setRequested(cursor.getLong(11));
		setValidTill(cursor.getLong(12));
	}

	public static LoginRecord fromCursor(Cursor cursor) {
		LoginRecord entity = new LoginRecord();
		entity.setPropertiesFromCursor(cursor);
		// Without this step, the flags raised while loading would make the next write send every
		// column even though none changed.
		entity.makeDirty(false);
		return entity;
	}

	public static LoginRecord fromBundle(Bundle bundle, String key) {
		// The bundle needs this class loader to find LoginRecord while unparcelling; getParcelable
		// returns null when the key is absent.
		bundle.setClassLoader(LoginRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}
}
