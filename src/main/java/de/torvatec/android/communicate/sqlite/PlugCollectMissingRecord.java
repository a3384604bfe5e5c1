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
 * {@link de.torvatec.android.communicate.sqlite.CDCommContract$PlugCollectMissing}.
 *
 */
public class PlugCollectMissingRecord extends ActiveRecord implements Parcelable {

	private static ActiveRecordFactory<PlugCollectMissingRecord> sFactory = new PlugCollectMissingRecordFactory();
	public static final Parcelable.Creator<PlugCollectMissingRecord> CREATOR = new PlugCollectMissingRecordCreator();
	/**
	 * Column order here must match the Indices constants, since cursor values are read by
	 * position.
	 */
	public static String[] PROJECTION = { "_id", "serverId", "label" };



	public static ActiveRecordFactory<PlugCollectMissingRecord> getFactory() {
		return sFactory;
	}

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	private String mServerId;

	/**
	 * Sets {@code serverId} with given value.
	 * @param serverId The value to set {@code serverId} with.
	 */
	public void setServerId(String serverId) {
		this.mServerId = serverId;
		this.mServerIdDirty = true;
	}

	/**
	 * Gets current value of {@code serverId}.
	 * @return The current value of {@code serverId}.
	 */
	public String getServerId() {
		return mServerId;
	}

	private String mLabel;

	/**
	 * Sets {@code label} with given value.
	 * @param label The value to set {@code label} with.
	 */
	public void setLabel(String label) {
		this.mLabel = label;
		this.mLabelDirty = true;
	}

	/**
	 * Gets current value of {@code label}.
	 * @return The current value of {@code label}.
	 */
	public String getLabel() {
		return mLabel;
	}

	private boolean mServerIdDirty;
	private boolean mLabelDirty;

	public PlugCollectMissingRecord() {
		super(CDCommContract.PlugCollectMissing.CONTENT_URI);
	}

	/**
	 * Constructor needed for parcel support.
	 * @param in The parcel to read the record from.
	 */
	PlugCollectMissingRecord(Parcel in) {
		// Fields are assigned directly rather than through setters so the dirty flags come only
		// from the parcel.
		super(CDCommContract.PlugCollectMissing.CONTENT_URI);
		setId(in.readLong());
		mServerId = in.readString();
		mLabel = in.readString();

		// Read order must mirror writeToParcel exactly: id, serverId, label, then the two dirty
		// flags.
		boolean[] flags = new boolean[2];
		in.readBooleanArray(flags);
		mServerIdDirty = flags[0];
		mLabelDirty = flags[1];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(getId());
		out.writeString(mServerId);
		out.writeString(mLabel);

		// Dirty flags travel with the record so a copy restored from a parcel still saves only the
		// changed columns.
		out.writeBooleanArray(new boolean[] { mServerIdDirty, mLabelDirty });
	}

	@Override
	protected AbstractValuesBuilder createBuilder() {
		CDCommContract.PlugCollectMissing.Builder builder = CDCommContract.PlugCollectMissing
				.newBuilder();

		// Only changed columns go into the builder, so a save leaves untouched columns as they are
		// in the row.
		if (mServerIdDirty) {
			builder.setServerId(mServerId);
		}
		if (mLabelDirty) {
			builder.setLabel(mLabel);
		}

		return builder;
	}

	/**
	 * Makes all properties dirty.
	 * @param isDirty True to make all properties dirty, otherwise false.
	 */
	@Override
	public void makeDirty(boolean isDirty) {
		this.mServerIdDirty = isDirty;
		this.mLabelDirty = isDirty;

	}

	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// The setters mark every field dirty here; fromCursor clears the flags afterwards.
		setId(cursor.getLong(PlugCollectMissingRecord.Indices._ID));
		setServerId(cursor.getString(PlugCollectMissingRecord.Indices.SERVER_ID));
		setLabel(cursor.getString(PlugCollectMissingRecord.Indices.LABEL));
	}

	/**
	 * Creates a mutable copy of a record from given cursor.
	 * Note this method does not close the cursor.
	 * @param cursor The cursor to get the record from.
	 * @return The mutable copy of a record read from given cursor.
	 */
	public static PlugCollectMissingRecord fromCursor(Cursor cursor) {
		PlugCollectMissingRecord record = new PlugCollectMissingRecord();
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
		public static PlugCollectMissingRecord fromBundle(Bundle bundle, String key) {
		// The class loader must be set before getParcelable so the bundle can find this record's
		// Creator when unparcelling.
		bundle.setClassLoader(PlugCollectMissingRecord.class.getClassLoader());
		return bundle.getParcelable(key);
	}

	/**
	 * Gets the record by given row id.
	 * @param id The row id of the record to be restored.
	 * @return The record presented by given row id. Null if the given id does not exist.
	 */
	public static PlugCollectMissingRecord get(long id) {
		Cursor c = null;
		ContentResolver resolver = Mechanoid.getContentResolver();
		try {
			// A single row is addressed by appending the id as a path segment, e.g. id 42 gives
			// CONTENT_URI/42.
			Uri u = CDCommContract.PlugCollectMissing.CONTENT_URI.buildUpon()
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
  public static final int SERVER_ID = 1;
  public static final int LABEL = 2;
}
}
