/*
 * Maps one row of the operator collect content table, holding a server id and a label, to an
 * editable object on a Mechanoid ActiveRecord bound to CDCommContract.OperatorCollect.CONTENT_URI.
 * Setters store values and raise per-column dirty flags, and createBuilder passes only the flagged
 * columns to the contract builder. Records are loaded by id or from a cursor ordered like
 * PROJECTION, with the flags cleared after loading. They cross component boundaries as Parcels
 * that carry both the values and the flags.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class OperatorCollectRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<OperatorCollectRecord> sFactory = new OperatorCollectRecordFactory();
	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<OperatorCollectRecord> getFactory() {
		return sFactory;
	}
	
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}	
			    	
    public static final Parcelable.Creator<OperatorCollectRecord> CREATOR = new OperatorCollectRecordCreator();

    
	/**
	 * This order fixes the cursor positions used in setPropertiesFromCursor and the Indices
	 * constants; change them together.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"serverId",
		"label"
		};

	private String mServerId;
	private String mLabel;		

	/**
	 * These flags are raised by the setters and decide which columns createBuilder includes; _id
	 * has no flag.
	 */
	private boolean mServerIdDirty;
	private boolean mLabelDirty;		

	public void setServerId(String serverId) {
		mServerId = serverId;
		mServerIdDirty = true;
	}
	public String getServerId() {
		return mServerId;
	}

	public void setLabel(String label) {
		mLabel = label;
		mLabelDirty = true;
	}
	public String getLabel() {
		return mLabel;
	}			

    public OperatorCollectRecord() {
    	super(CDCommContract.OperatorCollect.CONTENT_URI);
    }

    /**
     * Reads the id, serverId, label, then two flags, in the order writeToParcel writes them.
     * Assigning the fields directly keeps the parcelled flags as the only dirty state.
     */
    OperatorCollectRecord(Parcel in) {
        super(CDCommContract.OperatorCollect.CONTENT_URI);
        	setId(in.readLong());	
			mServerId = in.readString();	
			mLabel = in.readString();
			
			// The size 2 must match the number of flags written in writeToParcel.
			boolean[] dirtyFlags = new boolean[2];
			in.readBooleanArray(dirtyFlags);

			mServerIdDirty = dirtyFlags[0];						
			mLabelDirty = dirtyFlags[1];	    	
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
				
		// Index 0 is serverId and index 1 is label, matching the Parcel constructor.
		out.writeBooleanArray(new boolean[] {
    						 mServerIdDirty	
							, mLabelDirty
							});
    }
    
    @Override
    protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
    	// Example: calling setLabel("x") on a loaded record leaves mServerIdDirty false, so only
    	// the label goes into the builder.
    	CDCommContract.OperatorCollect.Builder builder = CDCommContract.OperatorCollect.newBuilder();
    	
			if(mServerIdDirty) {
				builder.setServerId(mServerId);
			}    		

			if(mLabelDirty) {
				builder.setLabel(mLabel);
			}			
    		    		    			
    	return builder;
    }
    
    @Override
    public void makeDirty(boolean isDirty) {
    	    	
			mServerIdDirty = isDirty;   		
			mLabelDirty = isDirty;   		
    }
    
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
    	// Positions 0 to 2 follow PROJECTION; the setters here flag both columns.
    	setId(c.getLong(0));    	
			setServerId(c.getString(1));	
			setLabel(c.getString(2));    		
    	
    }
    
    /**
     * makeDirty(false) must follow the filling step, or a fresh record would look fully changed.
     */
    public static OperatorCollectRecord fromCursor(Cursor c) {
    	OperatorCollectRecord m = new OperatorCollectRecord();
        m.setPropertiesFromCursor(c);
        m.makeDirty(false);
        return m;
    }
    
    public static OperatorCollectRecord fromBundle(Bundle b, String key) {
    	// The class loader lets the Bundle locate this class's CREATOR when it unparcels the
    	// value.
    	b.setClassLoader(OperatorCollectRecord.class.getClassLoader());
    	return b.getParcelable(key);    	
    }
    
    public static OperatorCollectRecord get(long id) {
    	Cursor c = null;
    	ContentResolver resolver = Mechanoid.getContentResolver();
    	try {
        	// Queries the single-row URI made by appending the id as a path segment. It returns
        	// null when no row matches, and the finally block closes the cursor on every path.
        	c = resolver.query(CDCommContract.OperatorCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
        	
        	if(!c.moveToFirst()) {
        		return null;
        	}
            
            return fromCursor(c);
    	}
    	finally {
    		com.robotoworks.mechanoid.util.Closeables.closeSilently(c);
    	}
    }		


/**
 * Cursor positions that mirror PROJECTION.
 */
public static interface Indices {
	int _ID = 0;
	int SERVER_ID = 1;
	int LABEL = 2;
}
}
