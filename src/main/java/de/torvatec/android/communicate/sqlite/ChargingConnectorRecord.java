/*
 * Holds one charging connector row (station id, type, total and available counts, label) as an
 * active record with a dirty flag per field, so that only fields changed since loading are put
 * into the values builder used for writing. A record is filled from a cursor by fromCursor, which
 * clears every flag after loading, or restored from a Parcel or Bundle with its flags kept as they
 * were. get(id) queries the connector content URI with the id appended and returns the first row.
 * PROJECTION order, the cursor positions read in setPropertiesFromCursor and the Indices constants
 * must stay in step.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;
import com.robotoworks.mechanoid.db.ActiveRecord;
import com.robotoworks.mechanoid.db.ActiveRecordFactory;
import com.robotoworks.mechanoid.util.Closeables;

public class ChargingConnectorRecord extends ActiveRecord implements Parcelable {
	/**
	 * One shared factory instance, returned by getFactory.
	 */
	private static ActiveRecordFactory<ChargingConnectorRecord> sFactory = new ChargingConnectorRecordFactory();

	public static ActiveRecordFactory<ChargingConnectorRecord> getFactory() {
		return sFactory;
	}

	public static final Creator<ChargingConnectorRecord> CREATOR = new ChargingConnectorRecordCreator();

	/**
	 * Cursor reads go by position, so the order here fixes the indices 0 to 5 used in
	 * setPropertiesFromCursor and Indices.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"charginstationId",
		"type",
		"totalCount",
		"availableCount",
		"label" };

	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}

	private long mCharginstationId;

	/**
	 * Each setter sets its field's flag; createBuilder reads the flags and makeDirty resets them
	 * together.
	 */
	private boolean mCharginstationIdDirty;

	public void setCharginstationId(long value) {
		mCharginstationId = value;
		mCharginstationIdDirty = true;
		
	}

	public long getCharginstationId() {
		return mCharginstationId;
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

	private long mTotalCount;

	private boolean mTotalCountDirty;

	public void setTotalCount(long value) {
		mTotalCount = value;
		mTotalCountDirty = true;
		
	}

	public long getTotalCount() {
		return mTotalCount;
	}

	private long mAvailableCount;

	private boolean mAvailableCountDirty;

	public void setAvailableCount(long value) {
		mAvailableCount = value;
		mAvailableCountDirty = true;
		
	}

	public long getAvailableCount() {
		return mAvailableCount;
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

	public ChargingConnectorRecord() {
		super(CDCommContract.ChargingConnector.CONTENT_URI);
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them: id, station id, type, total,
	 * available, label, then the flag array, so a change to one side must be mirrored in the
	 * other.
	 */
	ChargingConnectorRecord(Parcel p) {
		super(CDCommContract.ChargingConnector.CONTENT_URI);
		setId(p.readLong());
		mCharginstationId = p.readLong();
		mType = p.readString();
		mTotalCount = p.readLong();
		mAvailableCount = p.readLong();
		mLabel = p.readString();

		// The length must match the five flags written in writeToParcel, in the same field order.
		boolean[] dirtyFlags = new boolean[5];
		p.readBooleanArray(dirtyFlags);

		mCharginstationIdDirty = dirtyFlags[0];
		mTypeDirty = dirtyFlags[1];
		mTotalCountDirty = dirtyFlags[2];
		mAvailableCountDirty = dirtyFlags[3];
		mLabelDirty = dirtyFlags[4];
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(getId());
		dest.writeLong(mCharginstationId);
		dest.writeString(mType);
		dest.writeLong(mTotalCount);
		dest.writeLong(mAvailableCount);
		dest.writeString(mLabel);

		dest.writeBooleanArray(new boolean[] {
			mCharginstationIdDirty,
			mTypeDirty,
			mTotalCountDirty,
			mAvailableCountDirty,
			mLabelDirty });
	}

	@Override
	protected AbstractValuesBuilder createBuilder() {
		// Only dirty fields reach the builder, so after loading a row and calling setLabel alone,
		// only the label column is put into the values.
		CDCommContract.ChargingConnector.Builder builder = CDCommContract.ChargingConnector.newBuilder();
		if (mCharginstationIdDirty) {
			builder.setCharginstationId(mCharginstationId);
		}
		if (mTypeDirty) {
			builder.setType(mType);
		}
		if (mTotalCountDirty) {
			builder.setTotalCount(mTotalCount);
		}
		if (mAvailableCountDirty) {
			builder.setAvailableCount(mAvailableCount);
		}
		if (mLabelDirty) {
			builder.setLabel(mLabel);
		}
		return builder;
	}

	@Override
	public void makeDirty(boolean val) {
		mCharginstationIdDirty = val;
		mTypeDirty = val;
		mTotalCountDirty = val;
		mAvailableCountDirty = val;
		mLabelDirty = val;

	}

	@Override
	protected void setPropertiesFromCursor(Cursor c) {
		// Going through the setters marks each field dirty, which is why fromCursor clears the
		// flags afterwards.
		setId(c.getLong(0));
		setCharginstationId(c.getLong(1));
		setType(c.getString(2));
		setTotalCount(c.getLong(3));
		setAvailableCount(c.getLong(4));
		setLabel(c.getString(5));

	}

	public static ChargingConnectorRecord fromCursor(Cursor c) {
		ChargingConnectorRecord dto = new ChargingConnectorRecord();
		dto.setPropertiesFromCursor(c);
		// Without this, a freshly loaded record would report every field as changed.
		dto.makeDirty(false);
		return dto;
	}

	public static ChargingConnectorRecord fromBundle(Bundle b, String key) {
		// Bundle needs this class loader to find CREATOR when unparcelling the record.
		b.setClassLoader(ChargingConnectorRecord.class.getClassLoader());
		return (ChargingConnectorRecord) b.getParcelable(key);
	}

	public static ChargingConnectorRecord get(long id) {
		Cursor c = null;
		ContentResolver cr = Mechanoid.getContentResolver();

		try {
			// The id is appended as a path segment, so id 7 queries the connector URI ending in
			// "/7".
			c = cr.query(CDCommContract.ChargingConnector.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);

			// Only the first row is used; an empty cursor falls through to return null, and the
			// finally block closes the cursor on both paths.
			if (c.moveToFirst()) {
				return fromCursor(c);
			}
		} finally {
			Closeables.closeSilently(c);
		}

		return null;
	}


/**
 * Column positions matching the PROJECTION order.
 */
public static interface Indices {
	public static final int _ID = 0;
	public static final int CHARGINSTATION_ID = 1;
	public static final int TYPE = 2;
	public static final int TOTAL_COUNT = 3;
	public static final int AVAILABLE_COUNT = 4;
	public static final int LABEL = 5;
}
}
