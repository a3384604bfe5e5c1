/*
 * Active record for one CbsData row, with six column values that each carry a dirty flag set by
 * their setter. createBuilder turns only dirty fields into values, so a save writes just the
 * changed columns. Instances come from a cursor row (fromCursor clears every flag), from a
 * content-resolver query by id, or from a Parcel or Bundle. The Parcel path carries values and
 * dirty flags in a fixed order that writeToParcel and the Parcel constructor must keep in step.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class CbsDataRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<CbsDataRecord> sFactory = new CbsDataRecordFactory();
	public static final Parcelable.Creator<CbsDataRecord> CREATOR = new CbsDataRecordCreator();
	/**
	 * Column order must match Indices (_id at 0 through cbsDescription at 6); reordering one
	 * without the other makes the cursor reads fill the wrong fields.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"vin",
		"cbsType",
		"cbsState",
		"cbsRemainingMileage",
		"cbsDueDate",
		"cbsDescription"
	};

	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<CbsDataRecord> getFactory() {
		return sFactory;
	}
	
	@Override
	protected String[] _getProjection() {		
		return PROJECTION;
	}

	private String mVin;
	private boolean mVinDirty;
	private String mCbsType;
	private boolean mCbsTypeDirty;
	private String mCbsState;
	private boolean mCbsStateDirty;
	private long mCbsRemainingMileage;
	private boolean mCbsRemainingMileageDirty;
	private String mCbsDueDate;
	private boolean mCbsDueDateDirty;
	private String mCbsDescription;
	private boolean mCbsDescriptionDirty;
	

	
	/**
	 * Every setter marks its field dirty even when the value is unchanged, so createBuilder will
	 * still include it.
	 */
	public void setVin(String vin) {
		mVin = vin;
		mVinDirty = true;
	}
	
	public String getVin() {
		return mVin;
	}
	
	
	
	
	
	
	public void setCbsType(String cbsType) {
		mCbsType = cbsType;
		mCbsTypeDirty = true;
	}
	
	public String getCbsType() {
		return mCbsType;
	}
	
	
	
	
	
	
	public void setCbsState(String cbsState) {
		mCbsState = cbsState;
		mCbsStateDirty = true;
	}
	
	public String getCbsState() {
		return mCbsState;
	}
	
	
	
	
	
	
	/**
	 * A primitive long, so an unset mileage reads as 0 and can never be null.
	 */
	public void setCbsRemainingMileage(long cbsRemainingMileage) {
		mCbsRemainingMileage = cbsRemainingMileage;
		mCbsRemainingMileageDirty = true;
	}
	
	public long getCbsRemainingMileage() {
		return mCbsRemainingMileage;
	}
	
	
	
	
	
	
	public void setCbsDueDate(String cbsDueDate) {
		mCbsDueDate = cbsDueDate;
		mCbsDueDateDirty = true;
	}
	
	public String getCbsDueDate() {
		return mCbsDueDate;
	}
	
	
	
	
	
	
	public void setCbsDescription(String cbsDescription) {
		mCbsDescription = cbsDescription;
		mCbsDescriptionDirty = true;
	}
	
	public String getCbsDescription() {
		return mCbsDescription;
	}
	
	
	
	
	
	
	
	public CbsDataRecord() {
		super(CDCommContract.CbsData.CONTENT_URI);
	}

	/* package */ CbsDataRecord(Parcel in) {
		super(CDCommContract.CbsData.CONTENT_URI);

		// Reads in exactly the order writeToParcel writes: id, the six values, then the
		// six-element flag array.
		setId(in.readLong());

		
		
		mVin = in.readString();
					

		
		
		mCbsType = in.readString();
					

		
		
		mCbsState = in.readString();
					

		mCbsRemainingMileage = in.readLong();
					

		
		
		mCbsDueDate = in.readString();
					

		
		
		mCbsDescription = in.readString();
					

		// Length must equal the six flags written; Parcel.readBooleanArray throws on a length
		// mismatch.
		boolean[] dirtyFlags = new boolean[6];
		in.readBooleanArray(dirtyFlags);
		
		mVinDirty = dirtyFlags[0];
		
		mCbsTypeDirty = dirtyFlags[1];
		
		mCbsStateDirty = dirtyFlags[2];
		
		mCbsRemainingMileageDirty = dirtyFlags[3];
		
		mCbsDueDateDirty = dirtyFlags[4];
		
		mCbsDescriptionDirty = dirtyFlags[5];
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any change to this order or count needs the same change in the Parcel constructor.
		dest.writeLong(getId());

		
		
		dest.writeString(mVin);
					

		
		
		dest.writeString(mCbsType);
					

		
		
		dest.writeString(mCbsState);
					

		dest.writeLong(mCbsRemainingMileage);
					

		
		
		dest.writeString(mCbsDueDate);
					

		
		
		dest.writeString(mCbsDescription);
					

		dest.writeBooleanArray(new boolean[] { 
			
			mVinDirty,
			
			mCbsTypeDirty,
			
			mCbsStateDirty,
			
			mCbsRemainingMileageDirty,
			
			mCbsDueDateDirty,
			
			mCbsDescriptionDirty		
		});
	}
	
	@Override
	protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
		// Only dirty fields are set. For example, after fromCursor followed by setCbsState, the
		// builder holds just cbsState.
		CDCommContract.CbsData.Builder builder = CDCommContract.CbsData.newBuilder();
		
		if(mVinDirty) {
			builder.setVin(mVin);	
		}
		
		if(mCbsTypeDirty) {
			builder.setCbsType(mCbsType);	
		}
		
		if(mCbsStateDirty) {
			builder.setCbsState(mCbsState);	
		}
		
		if(mCbsRemainingMileageDirty) {
			builder.setCbsRemainingMileage(mCbsRemainingMileage);	
		}
		
		if(mCbsDueDateDirty) {
			builder.setCbsDueDate(mCbsDueDate);	
		}
		
		if(mCbsDescriptionDirty) {
			builder.setCbsDescription(mCbsDescription);	
		}
		
		return builder;
	}
	
	@Override
	public void makeDirty(boolean dirty) {
		// Covers the six column flags only; the id has no dirty flag.
		mVinDirty = dirty;
		mCbsTypeDirty = dirty;
		mCbsStateDirty = dirty;
		mCbsRemainingMileageDirty = dirty;
		mCbsDueDateDirty = dirty;
		mCbsDescriptionDirty = dirty;
	}
	
	@Override
	protected void setPropertiesFromCursor(Cursor cursor) {
		// Going through the setters marks every field dirty, which is why fromCursor clears the
		// flags afterwards.
		setId(cursor.getLong(CbsDataRecord.Indices._ID));
		
		setVin(cursor.getString(CbsDataRecord.Indices.VIN));

		setCbsType(cursor.getString(CbsDataRecord.Indices.CBS_TYPE));

		setCbsState(cursor.getString(CbsDataRecord.Indices.CBS_STATE));

		setCbsRemainingMileage(cursor.getLong(CbsDataRecord.Indices.CBS_REMAINING_MILEAGE));

		setCbsDueDate(cursor.getString(CbsDataRecord.Indices.CBS_DUE_DATE));

		setCbsDescription(cursor.getString(CbsDataRecord.Indices.CBS_DESCRIPTION));

	}

	/**
	* Factory method to create an instance of a CbsDataRecord based on the current cursor position
	* @param c cursor
	* @return new CbsDataRecord object
	*/
	public static CbsDataRecord fromCursor(Cursor c) {
		CbsDataRecord result = new CbsDataRecord();
		result.setPropertiesFromCursor(c);
		// Without this, a record freshly read from the database would write back all six columns
		// on save.
		result.makeDirty(false);
		return result;
	}

	
	public static CbsDataRecord fromBundle(Bundle b, String key) {
		// Lets the Bundle find this class when it unparcels the value; the result is null when the
		// key is absent.
		b.setClassLoader(CbsDataRecord.class.getClassLoader());
		return b.getParcelable(key);
	}
	
	
	public static CbsDataRecord get(long id) {
		
		ContentResolver resolver = Mechanoid.getContentResolver();

		Cursor c = null;
		
		try {
			// Targets a single row by appending the id to the content URI, for example id 42 gives
			// .../42.
			c = resolver.query(CDCommContract.CbsData.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), CbsDataRecord.PROJECTION, null, null, null);
			
			// No matching row yields null rather than an empty record.
			if(!c.moveToFirst()) {
				return null;
			}
			
			// Values are copied out of the cursor here, before the finally block closes it.
			return CbsDataRecord.fromCursor(c);
			
		} finally {
			com.robotoworks.mechanoid.util.Closeables.closeSilently(c);
		}
		
	}

/**
 * Column positions within PROJECTION, used by setPropertiesFromCursor.
 */
public static interface Indices {
	public static final int VIN = 1;
	public static final int CBS_TYPE = 2;
	public static final int CBS_STATE = 3;
	public static final int CBS_REMAINING_MILEAGE = 4;
	public static final int CBS_DUE_DATE = 5;
	public static final int CBS_DESCRIPTION = 6;
	public static final int _ID = 0;

}
}
