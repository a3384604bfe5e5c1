/*
 * Holds one push-message row (id, created, silent, content) as a Mechanoid active record that can
 * also travel in a Parcel or Bundle. Each setter stores its value and marks that column dirty, and
 * createBuilder copies only dirty columns into the values builder it returns. fromCursor and get
 * fill the fields through the setters and then clear every flag, so a freshly loaded record
 * carries no pending changes. The Parcel constructor and writeToParcel share one field order, with
 * the dirty flags packed last in a boolean array.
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

public class ReceivePushMsgRecord extends ActiveRecord implements Parcelable {
    /**
     * Single factory instance handed out by getFactory for turning cursor rows into records of
     * this type.
     */
    private static ActiveRecordFactory<ReceivePushMsgRecord> sFactory = new ReceivePushMsgRecordFactory();
    public static final Creator<ReceivePushMsgRecord> CREATOR = new ReceivePushMsgRecordCreator();
    /**
     * Column order here fixes the positions setPropertiesFromCursor reads and the Indices
     * constants: _id 0, created 1, silent 2, content 3; it is public and non-final, so reassigning
     * it changes what get and _getProjection query.
     */
    public static String[] PROJECTION;
    private long mCreated;
    private boolean mCreatedDirty;
    private String mContent;
    private boolean mContentDirty;
    private boolean mSilent;
    private boolean mSilentDirty;

    static {
        PROJECTION = new String[]{"_id", "created", "silent", "content"};
    }

    public ReceivePushMsgRecord() {
        super(CDCommContract.ReceivePushMsg.CONTENT_URI);
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, created, silent as an int, content,
     * then the flags; shifting either side misreads every later value.
     */
    ReceivePushMsgRecord(Parcel in) {
        super(CDCommContract.ReceivePushMsg.CONTENT_URI);
        setId(in.readLong());
        this.mCreated = in.readLong();
        // Any positive int reads as true, matching the 1 or 0 that writeToParcel writes.
        this.mSilent = in.readInt() > 0;
        this.mContent = in.readString();
        // Length must be three, the count writeToParcel writes; Android's readBooleanArray rejects
        // a length mismatch.
        boolean[] t = new boolean[3];
        in.readBooleanArray(t);
        // Flags come back in written order (created, silent, content), which differs from the
        // field declaration order.
        this.mCreatedDirty = t[0];
        this.mSilentDirty = t[1];
        this.mContentDirty = t[2];
    }

    public static ActiveRecordFactory<ReceivePushMsgRecord> getFactory() {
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
        out.writeLong(this.mCreated);
        out.writeInt(this.mSilent ? 1 : 0);
        out.writeString(this.mContent);
        out.writeBooleanArray(new boolean[]{this.mCreatedDirty, this.mSilentDirty, this.mContentDirty});
    }

    @Override
    protected AbstractValuesBuilder createBuilder() {
        // Example: after fromCursor and then setSilent(true), only the silent flag is set, so the
        // builder carries just that column and created and content are left out.
        CDCommContract.ReceivePushMsg.Builder builder = CDCommContract.ReceivePushMsg.newBuilder();
        if (this.mCreatedDirty) {
            builder.setCreated(this.mCreated);
        }
        if (this.mSilentDirty) {
            builder.setSilent(this.mSilent);
        }
        if (this.mContentDirty) {
            builder.setContent(this.mContent);
        }
        return builder;
    }

    @Override
    public void makeDirty(boolean isDirty) {
        // All three flags take the one value; fromCursor passes false so a loaded row has nothing
        // pending.
        this.mCreatedDirty = isDirty;
        this.mSilentDirty = this.mCreatedDirty;
        this.mContentDirty = this.mCreatedDirty;
    }

    @Override
    protected void setPropertiesFromCursor(Cursor cursor) {
        // Reads by fixed position, so the cursor must have been queried with PROJECTION's order;
        // the setters mark every column dirty, which fromCursor then clears.
        setId(cursor.getLong(0));
        setCreated(cursor.getLong(1));
        // Stored as an integer; any value above zero maps to true, zero or below to false.
        setSilent(cursor.getInt(2) > 0);
        setContent(cursor.getString(3));
    }

    public void setCreated(long created) {
        this.mCreated = created;
        this.mCreatedDirty = true;
    }

    public long getCreated() {
        return this.mCreated;
    }

    public void setSilent(boolean silent) {
        this.mSilent = silent;
        this.mSilentDirty = true;
    }

    public boolean getSilent() {
        return this.mSilent;
    }

    public void setContent(String content) {
        this.mContent = content;
        this.mContentDirty = true;
    }

    public String getContent() {
        return this.mContent;
    }

    /**
     * Reads the cursor's current row, so the caller must already have positioned it on a valid
     * row.
     */
    public static ReceivePushMsgRecord fromCursor(Cursor cursor) {
        ReceivePushMsgRecord obj = new ReceivePushMsgRecord();
        obj.setPropertiesFromCursor(cursor);
        obj.makeDirty(false);
        return obj;
    }

    public static ReceivePushMsgRecord fromBundle(Bundle extras, String key) {
        // The Bundle needs this class loader to find the CREATOR when unparcelling; getParcelable
        // yields null if the key is absent.
        extras.setClassLoader(ReceivePushMsgRecord.class.getClassLoader());
        return (ReceivePushMsgRecord) extras.getParcelable(key);
    }

    /**
     * Appends the id as a path segment (id 42 gives CONTENT_URI/42), returns null when no row
     * comes back, and closes the cursor in finally on both paths.
     */
    public static ReceivePushMsgRecord get(long _id) {
        Cursor cursor = null;
        ContentResolver resolver = Mechanoid.getContentResolver();
        try {
            cursor = resolver.query(CDCommContract.ReceivePushMsg.CONTENT_URI.buildUpon().appendPath(String.valueOf(_id)).build(), PROJECTION, null, null, null);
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
    public static final int CONTENT = 3;
    public static final int CREATED = 1;
    public static final int SILENT = 2;
    public static final int _ID = 0;
}
}
