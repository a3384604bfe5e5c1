package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;

/**
 * Class that represents a single row in table
 * {@link de.torvatec.android.communicate.sqlite.CDCommContract$PoiPhoneNumber}.
 *
 */
public class PoiPhoneNumberRecord extends ActiveRecord implements Parcelable {

	private static ActiveRecordFactory<PoiPhoneNumberRecord> sFactory = new PoiPhoneNumberRecordFactory();
	public static final Parcelable.Creator<PoiPhoneNumberRecord> CREATOR = new PoiPhoneNumberRecordCreator();
	/**
	 * Column order here must match the Indices constants, since cursor values are read by
	 * position.
	 */
	public static String[] PROJECTION = { "_id", "poiId", "number", "type" };



	public static ActiveRecordFactory<PoiPhoneNumberRecord> getFactory() {
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	/**
	 * Stored as a primitive long, so it defaults to 0 until set and cannot hold null.
	 */
	private long mPoiId;

	/**
	 * Sets {@code poiId} with given value.
	 * @param poiId The value to set {@code poiId} with.
	 */
	public void setPoiId(long poiId) {
		this.mPoiId = poiId;
		this.mPoiIdDirty = true;
	}

	/**
	 * Gets current value of {@code poiId}.
	 * @return The current value of {@code poiId}.
	 */
	public long getPoiId() {
		return mPoiId;
	}

	private String mNumber;

	/**
	 * Sets {@code number} with given value.
	 * @param number The value to set {@code number} with.
	 */
	public void setNumber(String number) {
		this.mNumber = number;
		this.mNumberDirty = true;
	}

	/**
	 * Gets current value of {@code number}.
	 * @return The current value of {@code number}.
	 */
	public String getNumber() {
		return mNumber;
	}

	private String mType;

	/**
	 * Sets {@code type} with given value.
	 * @param type The value to set {@code type} with.
	 */
	public void setType(String type) {
		this.mType = type;
		this.mTypeDirty = true;
	}

	/**
	 * Gets current value of {@code type}.
	 * @return The current value of {@code type}.
	 */
	public String getType() {
		return mType;
	}

	private boolean mPoiIdDirty;
	private boolean mNumberDirty;
	private boolean mTypeDirty;

	public PoiPhoneNumberRecord() {
		super(CDCommContract.PoiPhoneNumber.CONTENT_URI);
	}

	/**
	 * Constructor needed for parcel support.
	 * @param in The parcel to read the record from.
	 */
	PoiPhoneNumberRecord(Parcel in) {
		// Fields are assigned directly rather than through setters so the dirty flags come only
		// from the parcel.
		super(CDCommContract.PoiPhoneNumber.CONTENT_URI);
		setId(in.readLong());
		mPoiId = in.readLong();
		mNumber = in.readString();
		mType = in.readString();

		// Read order must mirror writeToParcel exactly: id, poiId, number, type, then the three
		// dirty flags.
		boolean[] flags = new boolean[3];
		in.readBooleanArray(flags);
		mPoiIdDirty = flags[0];
		mNumberDirty = flags[1];
		mTypeDirty = flags[2];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(getId());
		out.writeLong(mPoiId);
		out.writeString(mNumber);
		out.writeString(mType);

		// Dirty flags travel with the record so a copy restored from a parcel still saves only the
		// changed columns.
		out.writeBooleanArray(new boolean[] { mPoiIdDirty, mNumberDirty,
				mTypeDirty });
	}

	@Override
	protected AbstractValuesBuilder createBuilder() {
		CDCommContract.PoiPhoneNumber.Builder builder = CDCommContract.PoiPhoneNumber
				.newBuilder();

		// Only changed columns go into the builder, so a save leaves untouched columns as they are
		// in the row.
		if (mPoiIdDirty) {
			builder.setPoiId(mPoiId);
		}
		if (mNumberDirty) {
			builder.setNumber(mNumber);
		}
		if (mTypeDirty) {
			builder.setType(mType);
		}

		return builder;
	}

	/**
	 * Makes all properties dirty.
	 * @param isDirty True to make all properties dirty, otherwise false.
	 */
	@Override
	public void makeDirty(boolean isDirty) {
		this.mPoiIdDirty = isDirty;
		this.mNumberDirty = isDirty;
		this.mTypeDirty = isDirty;

	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// The setters mark every field dirty here; fromCursor clears the flags afterwards.
		setId(cursor.getLong(PoiPhoneNumberRecord.Indices._ID));
		setPoiId(cursor.getLong(PoiPhoneNumberRecord.Indices.POI_ID));
		setNumber(cursor.getString(PoiPhoneNumberRecord.Indices.NUMBER));
		setType(cursor.getString(PoiPhoneNumberRecord.Indices.TYPE));
	}

	/**
	 * Creates a mutable copy of a record from given cursor.
	 * Note this method does not close the cursor.
	 * @param cursor The cursor to get the record from.
	 * @return The mutable copy of a record read from given cursor.
	 */
	public static PoiPhoneNumberRecord fromCursor(Cursor cursor) {
		PoiPhoneNumberRecord record = new PoiPhoneNumberRecord();
		record.setPropertiesFromCursor(cursor);
		// Values just read from the row are not changes, so the flags are cleared to keep a later
		// save from rewriting them.
		record.makeDirty(false);

		return record;
	}

	/**
		 * Creates a mutable copy of the record from given bundle.
		 * @param bundle The bundle to get the record from.
		 * @param key The key at which the record places in the bundle.
		 * @return The mutable copy of the record from given bundle.
		 */
		public static PoiPhoneNumberRecord fromBundle(Bundle bundle, String key) {
		// The class loader must be set before getParcelable so the bundle can find this record's
		// Creator when unparcelling.
		bundle.setClassLoader(PoiPhoneNumberRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Gets the record by given row id.
	 * @param id The row id of the record to be restored.
	 * @return The record presented by given row id. Null if the given id does not exist.
	 */
	public static PoiPhoneNumberRecord get(long id) {
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		try {
			// A single row is addressed by appending the id as a path segment, e.g. id 42 gives
			// CONTENT_URI/42.
			Uri u = CDCommContract.PoiPhoneNumber.CONTENT_URI.buildUpon()
					.appendPath(String.valueOf(id)).build();
			c = resolver.query(u, PROJECTION, null, null, null);
			// An empty cursor means no row has that id, and the method falls through to return
			// null.
			if (c.moveToFirst()) {
				return fromCursor(c);
			}
		} finally {
			// Runs on every path, including the early return, so the cursor is handed off even
			// when a row is found.
			com.robotoworks.mechanoid.util.Closeables.closeSilently(c);
		}

		return null;
	}


/**
 * Positions of columns in PROJECTION; changing either one without the other misreads the cursor.
 */
public static interface Indices
{
  public static final int _ID = 0;
  public static final int POI_ID = 1;
  public static final int NUMBER = 2;
  public static final int TYPE = 3;
}
}
