/*
 * Holds one row of the chargingprofile table as a mutable record: a vin, two enabled flags, and
 * preferred charge window start and end times kept as strings. The record can be read from a
 * cursor, looked up by id, passed in a Parcel, and turned into a values builder. Each column has a
 * dirty flag raised by its setter, and createBuilder copies only the flagged columns, so the
 * builder carries just the fields changed since the flags were cleared. Loading through fromCursor
 * or get clears all flags, and the parcel carries the flags, so pending changes survive a parcel
 * round trip.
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

public class ChargingprofileRecord extends ActiveRecord implements Parcelable {

	/**
	 * A single shared factory instance, created when the class loads and returned unchanged by
	 * getFactory.
	 */
	private static ActiveRecordFactory<ChargingprofileRecord> sFactory = new ChargingprofileRecordFactory();
    
    public static ActiveRecordFactory<ChargingprofileRecord> getFactory() {
        return sFactory;
    }
    
    /**
     * Column order must match Indices, because setPropertiesFromCursor reads by position: for
     * example prefChargeWindowEndTime is sixth here and is read at index 5. get uses this array as
     * its query projection.
     */
    public static String[] PROJECTION = new String[] {
        "_id",
        "vin",
        "climatizationEnabled",
        "prefChargeWindowEnabled",
        "prefChargeWindowStartTime",
        "prefChargeWindowEndTime",
    };
    
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }
    
    public interface Indices {
        int _ID = 0;
        
        int VIN = 1;
        int CLIMATIZATION_ENABLED = 2;
        int PREF_CHARGE_WINDOW_ENABLED = 3;
        int PREF_CHARGE_WINDOW_START_TIME = 4;
        int PREF_CHARGE_WINDOW_END_TIME = 5;
    }
    
    private String mVin;
    /**
     * Kept as Java booleans in memory, but stored as integers both in the parcel and in the cursor
     * columns.
     */
    private boolean mClimatizationEnabled;
    private boolean mPrefChargeWindowEnabled;
    private String mPrefChargeWindowStartTime;
    private String mPrefChargeWindowEndTime;
    
    /**
     * One flag per column. A true flag means the field goes into the next builder made by
     * createBuilder, whatever its value.
     */
    private boolean mVinDirty;
    private boolean mClimatizationEnabledDirty;
    private boolean mPrefChargeWindowEnabledDirty;
    private boolean mPrefChargeWindowStartTimeDirty;
    private boolean mPrefChargeWindowEndTimeDirty;

    
    public ChargingprofileRecord() {
        super(CDCommContract.Chargingprofile.CONTENT_URI);
    }
    
    public void setVin(String Vin) {
        mVin = Vin;
        mVinDirty = true;
    }
    
    public String getVin() {
        return mVin;
    }
    
    public void setClimatizationEnabled(boolean ClimatizationEnabled) {
        mClimatizationEnabled = ClimatizationEnabled;
        mClimatizationEnabledDirty = true;
    }
    
    public boolean getClimatizationEnabled() {
        return mClimatizationEnabled;
    }
    
    public void setPrefChargeWindowEnabled(boolean PrefChargeWindowEnabled) {
        mPrefChargeWindowEnabled = PrefChargeWindowEnabled;
        mPrefChargeWindowEnabledDirty = true;
    }
    
    public boolean getPrefChargeWindowEnabled() {
        return mPrefChargeWindowEnabled;
    }
    
    public void setPrefChargeWindowStartTime(String PrefChargeWindowStartTime) {
        mPrefChargeWindowStartTime = PrefChargeWindowStartTime;
        mPrefChargeWindowStartTimeDirty = true;
    }
    
    public String getPrefChargeWindowStartTime() {
        return mPrefChargeWindowStartTime;
    }
    
    public void setPrefChargeWindowEndTime(String PrefChargeWindowEndTime) {
        mPrefChargeWindowEndTime = PrefChargeWindowEndTime;
        mPrefChargeWindowEndTimeDirty = true;
    }
    
    public String getPrefChargeWindowEndTime() {
        return mPrefChargeWindowEndTime;
    }
    
    /**
     * Reads fields in the exact order writeToParcel writes them: id, vin, the two enabled ints,
     * start time, end time, then the five dirty flags in field order. The two sides must change
     * together, or values land in the wrong fields.
     */
    ChargingprofileRecord(Parcel in) {
        super(CDCommContract.Chargingprofile.CONTENT_URI);
        
        setId(in.readLong());
        mVin = in.readString();
        // writeToParcel stores 1 for true and 0 for false, so the > 0 test restores the original
        // boolean.
        mClimatizationEnabled =  in.readInt() > 0;
        mPrefChargeWindowEnabled =  in.readInt() > 0;
        mPrefChargeWindowStartTime = in.readString();
        mPrefChargeWindowEndTime = in.readString();
        // Sized to match the five-element array writeToParcel writes, which readBooleanArray needs
        // in order to fill it.
        boolean[] dirty = new boolean[5];
        in.readBooleanArray(dirty);
        
        mVinDirty = dirty[0];
        mClimatizationEnabledDirty = dirty[1];
        mPrefChargeWindowEnabledDirty = dirty[2];
        mPrefChargeWindowStartTimeDirty = dirty[3];
        mPrefChargeWindowEndTimeDirty = dirty[4];
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getId());
        out.writeString(mVin);
        // Written as 1 or 0 to match the > 0 test in the Parcel constructor.
        out.writeInt(mClimatizationEnabled ? 1 : 0);
        out.writeInt(mPrefChargeWindowEnabled ? 1 : 0);
        out.writeString(mPrefChargeWindowStartTime);
        out.writeString(mPrefChargeWindowEndTime);
        out.writeBooleanArray(new boolean[] {
            mVinDirty,
            mClimatizationEnabledDirty,
            mPrefChargeWindowEnabledDirty,
            mPrefChargeWindowStartTimeDirty,
            mPrefChargeWindowEndTimeDirty
        });
    }
    
    /**
     * Includes a column only when its flag is set. For example, on a loaded record,
     * setClimatizationEnabled(false) alone yields a builder carrying just
     * climatizationEnabled=false. Because the flag and not the value decides inclusion, false and
     * null values are passed on whenever they are dirty.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        CDCommContract.Chargingprofile.Builder b = CDCommContract.Chargingprofile.newBuilder();
        
        if(mVinDirty) {
            b.setVin(mVin);
        }
        if(mClimatizationEnabledDirty) {
            b.setClimatizationEnabled(mClimatizationEnabled);
        }
        if(mPrefChargeWindowEnabledDirty) {
            b.setPrefChargeWindowEnabled(mPrefChargeWindowEnabled);
        }
        if(mPrefChargeWindowStartTimeDirty) {
            b.setPrefChargeWindowStartTime(mPrefChargeWindowStartTime);
        }
        if(mPrefChargeWindowEndTimeDirty) {
            b.setPrefChargeWindowEndTime(mPrefChargeWindowEndTime);
        }
        
        return b;
    }
    
    @Override
    public void makeDirty(boolean dirty) {
        mVinDirty = dirty;
        mClimatizationEnabledDirty = dirty;
        mPrefChargeWindowEnabledDirty = dirty;
        mPrefChargeWindowStartTimeDirty = dirty;
        mPrefChargeWindowEndTimeDirty = dirty;
    }

    /**
     * The setters used by setPropertiesFromCursor mark all five fields dirty, so makeDirty(false)
     * clears them afterwards; otherwise a freshly loaded record would report every column as
     * changed. The cursor must already point at a row.
     */
    public static ChargingprofileRecord fromCursor(Cursor c) {
        ChargingprofileRecord e = new ChargingprofileRecord();
        e.setPropertiesFromCursor(c);
        e.makeDirty(false);
        return e;
    }
    
    /**
     * Sets the bundle's class loader so getParcelable can find this class when unparcelling, then
     * returns whatever is stored under the key.
     */
    public static ChargingprofileRecord fromBundle(Bundle b, String key) {
        b.setClassLoader(ChargingprofileRecord.class.getClassLoader());
        return b.getParcelable(key);
    }

    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        setId(c.getLong(ChargingprofileRecord.Indices._ID));
        
        setVin(c.getString(ChargingprofileRecord.Indices.VIN));
        // Read as an integer, where any value above zero counts as true: 1 gives true, while 0 or
        // a negative number gives false.
        setClimatizationEnabled(c.getInt(ChargingprofileRecord.Indices.CLIMATIZATION_ENABLED) > 0);
        setPrefChargeWindowEnabled(c.getInt(ChargingprofileRecord.Indices.PREF_CHARGE_WINDOW_ENABLED) > 0);
        setPrefChargeWindowStartTime(c.getString(ChargingprofileRecord.Indices.PREF_CHARGE_WINDOW_START_TIME));
        setPrefChargeWindowEndTime(c.getString(ChargingprofileRecord.Indices.PREF_CHARGE_WINDOW_END_TIME));
    }

    /**
     * Appends the id as a path segment to the content URI, so id 7 yields the base URI followed by
     * /7, and returns null when the query finds no row. The finally block closes the cursor
     * whether a record is returned or not.
     */
    public static ChargingprofileRecord get(long id) {
        Cursor cursor = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
             cursor = resolver.query(CDCommContract.Chargingprofile.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), ChargingprofileRecord.PROJECTION, null, null, null);
        
              if(!cursor.moveToFirst()) {
                  return null;
              }
              
             return ChargingprofileRecord.fromCursor(cursor);    
        } finally {
            Closeables.closeSilently(cursor);
        } 
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild records from a parcel.
     */
    public static final Parcelable.Creator<ChargingprofileRecord> CREATOR = new ChargingprofileRecordCreator();
}
