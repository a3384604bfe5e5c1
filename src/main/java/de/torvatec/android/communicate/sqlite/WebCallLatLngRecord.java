/*
 * Holds one row of the WebCallLatLng table (id, lat, lon, distance2current, requested, callType)
 * as a Mechanoid active record that can also be passed in a Parcel or Bundle. Each setter stores
 * its value and marks that column dirty, and createBuilder copies only dirty columns into the
 * values builder it returns, so unchanged columns are left out. fromCursor and get fill every
 * field through the setters and then clear all five flags. The Parcel constructor and
 * writeToParcel follow PROJECTION's column order rather than the field declaration order, with the
 * flags packed last.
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

public class WebCallLatLngRecord extends ActiveRecord implements Parcelable {
    /**
     * Single factory instance handed out by getFactory for turning cursor rows into records of
     * this type.
     */
    private static ActiveRecordFactory<WebCallLatLngRecord> sFactory = new WebCallLatLngRecordFactory();
    public static final Creator<WebCallLatLngRecord> CREATOR = new WebCallLatLngRecordCreator();
    /**
     * Column order fixes the positions setPropertiesFromCursor reads and the Indices values: _id
     * 0, lat 1, lon 2, distance2current 3, requested 4, callType 5; being public and non-final,
     * reassigning it changes what get and _getProjection query.
     */
    public static String[] PROJECTION;
    private String mCallType;
    private boolean mCallTypeDirty;
    private long mDistance2current;
    private boolean mDistance2currentDirty;
    private double mLat;
    private boolean mLatDirty;
    private double mLon;
    private boolean mLonDirty;
    private long mRequested;
    private boolean mRequestedDirty;

    static {
        PROJECTION = new String[]{"_id", "lat", "lon", "distance2current", "requested", "callType"};
    }

    public WebCallLatLngRecord() {
        super(CDCommContract.WebCallLatLng.CONTENT_URI);
    }

    /**
     * Reads in the order writeToParcel writes: id, lat, lon, distance2current, requested,
     * callType, then the flags; reordering either side corrupts every later value, since doubles
     * and longs are read without type checks.
     */
    WebCallLatLngRecord(Parcel in) {
        super(CDCommContract.WebCallLatLng.CONTENT_URI);
        setId(in.readLong());
        this.mLat = in.readDouble();
        this.mLon = in.readDouble();
        this.mDistance2current = in.readLong();
        this.mRequested = in.readLong();
        this.mCallType = in.readString();
        // Length must be five, the count writeToParcel writes; Android's readBooleanArray rejects
        // a length mismatch.
        boolean[] t = new boolean[5];
        in.readBooleanArray(t);
        // Flags return in written order lat, lon, distance2current, requested, callType, not the
        // declaration order of the fields.
        this.mLatDirty = t[0];
        this.mLonDirty = t[1];
        this.mDistance2currentDirty = t[2];
        this.mRequestedDirty = t[3];
        this.mCallTypeDirty = t[4];
    }

    public static ActiveRecordFactory<WebCallLatLngRecord> getFactory() {
        return sFactory;
    }

    @Override
    protected String[] _getProjection() {
        return PROJECTION;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getId());
        out.writeDouble(this.mLat);
        out.writeDouble(this.mLon);
        out.writeLong(this.mDistance2current);
        out.writeLong(this.mRequested);
        out.writeString(this.mCallType);
        out.writeBooleanArray(new boolean[]{this.mLatDirty, this.mLonDirty, this.mDistance2currentDirty, this.mRequestedDirty, this.mCallTypeDirty});
    }

    @Override
    protected AbstractValuesBuilder createBuilder() {
        // Example: after fromCursor, calling setLat(52.5) and setLon(13.4) leaves only the lat and
        // lon flags set, so the builder holds just those two values and distance2current,
        // requested and callType are omitted.
        CDCommContract.WebCallLatLng.Builder builder = CDCommContract.WebCallLatLng.newBuilder();
        if (this.mLatDirty) {
            builder.setLat(this.mLat);
        }
        if (this.mLonDirty) {
            builder.setLon(this.mLon);
        }
        if (this.mDistance2currentDirty) {
            builder.setDistance2current(this.mDistance2current);
        }
        if (this.mRequestedDirty) {
            builder.setRequested(this.mRequested);
        }
        if (this.mCallTypeDirty) {
            builder.setCallType(this.mCallType);
        }
        return builder;
    }

    @Override
    public void makeDirty(boolean isDirty) {
        // Every flag copies mLatDirty after it is set, so all five end up equal to isDirty;
        // fromCursor passes false to leave a loaded row with nothing pending.
        this.mLatDirty = isDirty;
        this.mLonDirty = this.mLatDirty;
        this.mDistance2currentDirty = this.mLatDirty;
        this.mRequestedDirty = this.mLatDirty;
        this.mCallTypeDirty = this.mLatDirty;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor cursor) {
        // Reads by fixed position, so the cursor must follow PROJECTION's order; each setter marks
        // its column dirty until fromCursor clears the flags.
        setId(cursor.getLong(0));
        setLat(cursor.getDouble(1));
        setLon(cursor.getDouble(2));
        setDistance2current(cursor.getLong(3));
        setRequested(cursor.getLong(4));
        setCallType(cursor.getString(5));
    }

    public void setLat(double lat) {
        this.mLat = lat;
        this.mLatDirty = true;
    }

    public double getLat() {
        return this.mLat;
    }

    public void setLon(double lon) {
        this.mLon = lon;
        this.mLonDirty = true;
    }

    public double getLon() {
        return this.mLon;
    }

    public void setDistance2current(long distance2current) {
        this.mDistance2current = distance2current;
        this.mDistance2currentDirty = true;
    }

    public long getDistance2current() {
        return this.mDistance2current;
    }

    public void setRequested(long requested) {
        this.mRequested = requested;
        this.mRequestedDirty = true;
    }

    public long getRequested() {
        return this.mRequested;
    }

    public void setCallType(String callType) {
        this.mCallType = callType;
        this.mCallTypeDirty = true;
    }

    public String getCallType() {
        return this.mCallType;
    }

    /**
     * Reads the cursor's current row; the caller must already have moved it onto a valid row.
     */
    public static WebCallLatLngRecord fromCursor(Cursor cursor) {
        WebCallLatLngRecord obj = new WebCallLatLngRecord();
        obj.setPropertiesFromCursor(cursor);
        obj.makeDirty(false);
        return obj;
    }

    public static WebCallLatLngRecord fromBundle(Bundle extras, String key) {
        // The Bundle needs this class loader to find the CREATOR while unparcelling; getParcelable
        // yields null when the key is absent.
        extras.setClassLoader(WebCallLatLngRecord.class.getClassLoader());
        return (WebCallLatLngRecord) extras.getParcelable(key);
    }

    /**
     * Appends the id as a path segment (id 3 gives CONTENT_URI/3), returns null when no row
     * matches, and closes the cursor in finally on both paths.
     */
    public static WebCallLatLngRecord get(long _id) {
        Cursor cursor = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
            cursor = resolver.query(CDCommContract.WebCallLatLng.CONTENT_URI.buildUpon().appendPath(String.valueOf(_id)).build(), PROJECTION, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return fromCursor(cursor);
        } finally {
            Closeables.closeSilently(cursor);
        }
    }

/**
 * Column positions within PROJECTION, for reading cursors that were queried with it.
 */
public static interface Indices {
    public static final int CALL_TYPE = 5;
    public static final int DISTANCE2CURRENT = 3;
    public static final int LAT = 1;
    public static final int LON = 2;
    public static final int REQUESTED = 4;
    public static final int _ID = 0;
}
}
