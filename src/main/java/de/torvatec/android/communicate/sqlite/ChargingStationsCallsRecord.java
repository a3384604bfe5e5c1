/*
 * Holds one row of the charging-stations-calls table as a mutable record. The record can be read
 * from a cursor, looked up by id, passed between components as a Parcelable, and turned into a
 * values builder. Each column has a field and a matching dirty flag, and every setter raises its
 * own flag. createBuilder copies only the flagged fields, so a builder carries just the columns
 * changed since the flags were last cleared. fromCursor and get clear the flags after loading, and
 * the parcel format carries the flags, so pending changes survive a parcel round trip.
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

public class ChargingStationsCallsRecord extends ActiveRecord implements Parcelable {

	/**
	 * A single shared factory instance, created when the class loads and handed out unchanged by
	 * getFactory.
	 */
	private static ActiveRecordFactory<ChargingStationsCallsRecord> sFactory = new ChargingStationsCallsRecordFactory();
    
    public static ActiveRecordFactory<ChargingStationsCallsRecord> getFactory() {
        return sFactory;
    }
    
    /**
     * Column order here must match Indices, because setPropertiesFromCursor reads columns by
     * position: for example callType is sixth in this array and is read at index 5. The same array
     * is the projection passed to the query in get.
     */
    public static String[] PROJECTION = new String[] {
        "_id",
        "lat",
        "lon",
        "distance2current",
        "requested",
        "callType",
    };
    
    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }
    
    public interface Indices {
        int _ID = 0;
        
        int LAT = 1;
        int LON = 2;
        int DISTANCE2CURRENT = 3;
        int REQUESTED = 4;
        int CALL_TYPE = 5;
    }
    
    private double mLat;
    private double mLon;
    private long mDistance2current;
    private long mRequested;
    private String mCallType;
    
    /**
     * One flag per column. A true flag means the field's current value goes into the next builder
     * made by createBuilder.
     */
    private boolean mLatDirty;
    private boolean mLonDirty;
    private boolean mDistance2currentDirty;
    private boolean mRequestedDirty;
    private boolean mCallTypeDirty;

    
    public ChargingStationsCallsRecord() {
        super(CDCommContract.ChargingStationsCalls.CONTENT_URI);
    }
    
    public void setLat(double Lat) {
        mLat = Lat;
        mLatDirty = true;
    }
    
    public double getLat() {
        return mLat;
    }
    
    public void setLon(double Lon) {
        mLon = Lon;
        mLonDirty = true;
    }
    
    public double getLon() {
        return mLon;
    }
    
    public void setDistance2current(long Distance2current) {
        mDistance2current = Distance2current;
        mDistance2currentDirty = true;
    }
    
    public long getDistance2current() {
        return mDistance2current;
    }
    
    public void setRequested(long Requested) {
        mRequested = Requested;
        mRequestedDirty = true;
    }
    
    public long getRequested() {
        return mRequested;
    }
    
    public void setCallType(String CallType) {
        mCallType = CallType;
        mCallTypeDirty = true;
    }
    
    public String getCallType() {
        return mCallType;
    }
    
    /**
     * Reads fields in exactly the order writeToParcel writes them: id, lat, lon, distance2current,
     * requested, callType, then the dirty array in the same field order. Changing the order on one
     * side without the other assigns values to the wrong fields.
     */
    ChargingStationsCallsRecord(Parcel in) {
        super(CDCommContract.ChargingStationsCalls.CONTENT_URI);
        
        setId(in.readLong());
        mLat = in.readDouble();
        mLon = in.readDouble();
        mDistance2current = in.readLong();
        mRequested = in.readLong();
        mCallType = in.readString();
        // Sized to the five flags writeToParcel writes, since readBooleanArray fills an array of
        // the same length as the one that was written.
        boolean[] dirty = new boolean[5];
        in.readBooleanArray(dirty);
        
        mLatDirty = dirty[0];
        mLonDirty = dirty[1];
        mDistance2currentDirty = dirty[2];
        mRequestedDirty = dirty[3];
        mCallTypeDirty = dirty[4];
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getId());
        out.writeDouble(mLat);
        out.writeDouble(mLon);
        out.writeLong(mDistance2current);
        out.writeLong(mRequested);
        out.writeString(mCallType);
        out.writeBooleanArray(new boolean[] {
            mLatDirty,
            mLonDirty,
            mDistance2currentDirty,
            mRequestedDirty,
            mCallTypeDirty
        });
    }
    
    /**
     * Adds only fields whose dirty flag is set. For example, after fromCursor followed by
     * setLat(1.5), the builder holds lat alone; with no setter calls it holds no columns. The
     * flag, not the value, decides inclusion, so a dirty null callType is still passed on.
     */
    @Override
    protected AbstractValuesBuilder createBuilder() {
        CDCommContract.ChargingStationsCalls.Builder b = CDCommContract.ChargingStationsCalls.newBuilder();
        
        if(mLatDirty) {
            b.setLat(mLat);
        }
        if(mLonDirty) {
            b.setLon(mLon);
        }
        if(mDistance2currentDirty) {
            b.setDistance2current(mDistance2current);
        }
        if(mRequestedDirty) {
            b.setRequested(mRequested);
        }
        if(mCallTypeDirty) {
            b.setCallType(mCallType);
        }
        
        return b;
    }
    
    @Override
    public void makeDirty(boolean dirty) {
        mLatDirty = dirty;
        mLonDirty = dirty;
        mDistance2currentDirty = dirty;
        mRequestedDirty = dirty;
        mCallTypeDirty = dirty;
    }

    /**
     * setPropertiesFromCursor goes through the setters, which mark every field dirty, so
     * makeDirty(false) runs afterwards to make the loaded record start unchanged. The cursor must
     * already be positioned on a row.
     */
    public static ChargingStationsCallsRecord fromCursor(Cursor c) {
        ChargingStationsCallsRecord e = new ChargingStationsCallsRecord();
        e.setPropertiesFromCursor(c);
        e.makeDirty(false);
        return e;
    }
    
    /**
     * Sets the bundle's class loader first so getParcelable can resolve this class when
     * unparcelling. The result is whatever the bundle holds under the key.
     */
    public static ChargingStationsCallsRecord fromBundle(Bundle b, String key) {
        b.setClassLoader(ChargingStationsCallsRecord.class.getClassLoader());
        return b.getParcelable(key);
    }

    @Override
    protected void setPropertiesFromCursor(Cursor c) {
        setId(c.getLong(ChargingStationsCallsRecord.Indices._ID));
        
        setLat(c.getDouble(ChargingStationsCallsRecord.Indices.LAT));
        setLon(c.getDouble(ChargingStationsCallsRecord.Indices.LON));
        setDistance2current(c.getLong(ChargingStationsCallsRecord.Indices.DISTANCE2CURRENT));
        setRequested(c.getLong(ChargingStationsCallsRecord.Indices.REQUESTED));
        setCallType(c.getString(ChargingStationsCallsRecord.Indices.CALL_TYPE));
    }

    /**
     * Queries the content URI with the id appended as a path segment, so id 42 yields the base URI
     * followed by /42. Returns null when no row comes back. The finally block closes the cursor on
     * both the found and the not-found paths.
     */
    public static ChargingStationsCallsRecord get(long id) {
        Cursor cursor = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
             cursor = resolver.query(CDCommContract.ChargingStationsCalls.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), ChargingStationsCallsRecord.PROJECTION, null, null, null);
        
              if(!cursor.moveToFirst()) {
                  return null;
              }
              
             return ChargingStationsCallsRecord.fromCursor(cursor);    
        } finally {
            Closeables.closeSilently(cursor);
        } 
    }

    /**
     * Parcelable needs this public static CREATOR field to rebuild records from a parcel.
     */
    public static final Parcelable.Creator<ChargingStationsCallsRecord> CREATOR = new ChargingStationsCallsRecordCreator();
}
