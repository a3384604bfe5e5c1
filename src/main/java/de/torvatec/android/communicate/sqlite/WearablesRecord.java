/*
 * Holds one wearables row (id, name, sentToMixPanel) as a Mechanoid active record that can also be
 * passed in a Parcel or Bundle. Each setter stores its value and marks that column dirty, and
 * createBuilder copies only dirty columns into the values builder it returns. fromCursor and get
 * fill the fields through the setters and then clear both flags, so a loaded record has no pending
 * changes. Parcel reading and writing share one field order, with the flags last.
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

public class WearablesRecord extends ActiveRecord implements Parcelable {
    /**
     * Single factory instance handed out by getFactory for turning cursor rows into records of
     * this type.
     */
    private static ActiveRecordFactory<WearablesRecord> sFactory = new WearablesRecordFactory();
    public static final Creator<WearablesRecord> CREATOR = new WearablesRecordCreator();
    /**
     * Column order fixes the positions setPropertiesFromCursor reads and the Indices values: _id
     * 0, name 1, sentToMixPanel 2; being non-final, reassigning it changes what get queries.
     */
    public static String[] PROJECTION;
    private String mName;
    private boolean mNameDirty;
    private long mSentToMixPanel;
    private boolean mSentToMixPanelDirty;

    static {
        PROJECTION = new String[]{"_id", "name", "sentToMixPanel"};
    }

    public WearablesRecord() {
        super(CDCommContract.Wearables.CONTENT_URI);
    }

    /**
     * Reads in the order writeToParcel writes: id, name, sentToMixPanel, then the flags; any
     * reordering on one side shifts all later values.
     */
    WearablesRecord(Parcel in) {
        super(CDCommContract.Wearables.CONTENT_URI);
        setId(in.readLong());
        this.mName = in.readString();
        this.mSentToMixPanel = in.readLong();
        // Length must be two, matching the array writeToParcel writes; Android's readBooleanArray
        // rejects a mismatch.
        boolean[] t = new boolean[2];
        in.readBooleanArray(t);
        this.mNameDirty = t[0];
        this.mSentToMixPanelDirty = t[1];
    }

    public static ActiveRecordFactory<WearablesRecord> getFactory() {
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
        out.writeString(this.mName);
        out.writeLong(this.mSentToMixPanel);
        out.writeBooleanArray(new boolean[]{this.mNameDirty, this.mSentToMixPanelDirty});
    }

    @Override
    protected AbstractValuesBuilder createBuilder() {
        // Example: a loaded record followed by setName only puts name into the builder, leaving
        // sentToMixPanel out.
        CDCommContract.Wearables.Builder builder = CDCommContract.Wearables.newBuilder();
        if (this.mNameDirty) {
            builder.setName(this.mName);
        }
        if (this.mSentToMixPanelDirty) {
            builder.setSentToMixPanel(this.mSentToMixPanel);
        }
        return builder;
    }

    @Override
    public void makeDirty(boolean isDirty) {
        // Both flags take the same value; fromCursor passes false after loading so nothing is
        // pending.
        this.mNameDirty = isDirty;
        this.mSentToMixPanelDirty = this.mNameDirty;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor cursor) {
        // Reads by fixed position, so the cursor must follow PROJECTION's order; the setters mark
        // both columns dirty until fromCursor clears them.
        setId(cursor.getLong(0));
        setName(cursor.getString(1));
        setSentToMixPanel(cursor.getLong(2));
    }

    public void setName(String name) {
        this.mName = name;
        this.mNameDirty = true;
    }

    public String getName() {
        return this.mName;
    }

    public void setSentToMixPanel(long sentToMixPanel) {
        this.mSentToMixPanel = sentToMixPanel;
        this.mSentToMixPanelDirty = true;
    }

    public long getSentToMixPanel() {
        return this.mSentToMixPanel;
    }

    /**
     * Reads the cursor's current row; the caller must already have moved it onto a valid row.
     */
    public static WearablesRecord fromCursor(Cursor cursor) {
        WearablesRecord obj = new WearablesRecord();
        obj.setPropertiesFromCursor(cursor);
        obj.makeDirty(false);
        return obj;
    }

    public static WearablesRecord fromBundle(Bundle extras, String key) {
        // The Bundle needs this class loader to find the CREATOR while unparcelling; getParcelable
        // yields null when the key is absent.
        extras.setClassLoader(WearablesRecord.class.getClassLoader());
        return (WearablesRecord) extras.getParcelable(key);
    }

    /**
     * Builds CONTENT_URI plus the id as a path segment (id 7 gives CONTENT_URI/7), returns null if
     * no row matches, and closes the cursor in finally either way.
     */
    public static WearablesRecord get(long _id) {
        Cursor cursor = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
            cursor = resolver.query(CDCommContract.Wearables.CONTENT_URI.buildUpon().appendPath(String.valueOf(_id)).build(), PROJECTION, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return fromCursor(cursor);
        } finally {
            Closeables.closeSilently(cursor);
        }
    }

/**
 * Column positions within PROJECTION for reading cursors queried with it.
 */
public static interface Indices {
    public static final int NAME = 1;
    public static final int SENT_TO_MIX_PANEL = 2;
    public static final int _ID = 0;
}
}
