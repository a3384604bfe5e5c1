/*
 * Maps one row of the payment methods content table, holding a charginstationId, a server id and a
 * label, to an editable object on a Mechanoid ActiveRecord bound to
 * CDCommContract.PaymentMethods.CONTENT_URI. Setters store values and raise per-column dirty
 * flags, and createBuilder forwards only the flagged columns to the contract builder. Rows are
 * read by id or from a cursor ordered like PROJECTION, after which all flags are cleared. Records
 * travel between components as Parcels that carry values and flags together.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class PaymentMethodsRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<PaymentMethodsRecord> sFactory = new PaymentMethodsRecordFactory();
	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<PaymentMethodsRecord> getFactory() {
		return sFactory;
	}
	
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}	
			    	
    public static final Parcelable.Creator<PaymentMethodsRecord> CREATOR = new PaymentMethodsRecordCreator();

    
	/**
	 * This column order fixes the cursor positions in setPropertiesFromCursor and the Indices
	 * constants, so editing one means editing the others.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"charginstationId",
		"serverId",
		"label"
		};

	private long mCharginstationId;
	private String mServerId;
	private String mLabel;		

	/**
	 * There is one flag per data column, raised by the setters and read in createBuilder; _id has
	 * no flag.
	 */
	private boolean mCharginstationIdDirty;
	private boolean mServerIdDirty;
	private boolean mLabelDirty;		

	public void setCharginstationId(long chargingstationId) {
		mCharginstationId = chargingstationId;
		mCharginstationIdDirty = true;
	}
	public long getCharginstationId() {
		return mCharginstationId;
	}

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

    public PaymentMethodsRecord() {
    	super(CDCommContract.PaymentMethods.CONTENT_URI);
    }

    /**
     * Reads the id, charginstationId, serverId, label, then three flags, in exactly the order
     * writeToParcel writes them. Direct field assignment keeps the parcelled flags as the only
     * source of dirty state.
     */
    PaymentMethodsRecord(Parcel in) {
        super(CDCommContract.PaymentMethods.CONTENT_URI);
        	setId(in.readLong());	
			mCharginstationId = in.readLong();	
			mServerId = in.readString();	
			mLabel = in.readString();
			
			// The size 3 must equal the number of flags writeToParcel writes.
			boolean[] dirtyFlags = new boolean[3];
			in.readBooleanArray(dirtyFlags);

			mCharginstationIdDirty = dirtyFlags[0];						
			mServerIdDirty = dirtyFlags[1];						
			mLabelDirty = dirtyFlags[2];	    	
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	out.writeLong(getId());	
		out.writeLong(mCharginstationId);	
		out.writeString(mServerId);	
		out.writeString(mLabel);
				
		// Indices 0, 1 and 2 stand for charginstationId, serverId and label, matching the Parcel
		// constructor.
		out.writeBooleanArray(new boolean[] {
    						 mCharginstationIdDirty	
							, mServerIdDirty	
							, mLabelDirty
							});
    }
    
    @Override
    protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
    	// Example: after fromCursor, calling setCharginstationId(5) and setLabel("b") flags those
    	// two columns, so the builder gets charginstationId and label but not serverId.
    	CDCommContract.PaymentMethods.Builder builder = CDCommContract.PaymentMethods.newBuilder();
    	
			if(mCharginstationIdDirty) {
				builder.setCharginstationId(mCharginstationId);
			}    		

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
    	    	
			// Passing true marks all three columns for the next builder, and passing false clears
			// them.
			mCharginstationIdDirty = isDirty;   		
			mServerIdDirty = isDirty;   		
			mLabelDirty = isDirty;   		
    }
    
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
    	// Positions 0 to 3 follow PROJECTION. The setters here flag every column, so fromCursor
    	// clears the flags afterwards.
    	setId(c.getLong(0));    	
			setCharginstationId(c.getLong(1));	
			setServerId(c.getString(2));	
			setLabel(c.getString(3));    		
    	
    }
    
    /**
     * The cursor must already sit on the wanted row. makeDirty(false) must come after filling, or
     * the new record would report every column as changed.
     */
    public static PaymentMethodsRecord fromCursor(Cursor c) {
    	PaymentMethodsRecord m = new PaymentMethodsRecord();
        m.setPropertiesFromCursor(c);
        m.makeDirty(false);
        return m;
    }
    
    public static PaymentMethodsRecord fromBundle(Bundle b, String key) {
    	// The class loader lets the Bundle resolve this class's CREATOR; a missing key gives null.
    	b.setClassLoader(PaymentMethodsRecord.class.getClassLoader());
    	return b.getParcelable(key);    	
    }
    
    public static PaymentMethodsRecord get(long id) {
    	Cursor c = null;
    	ContentResolver resolver = Mechanoid.getContentResolver();
    	try {
        	// Appends the id as a path segment to address one row. An empty result gives null, and
        	// the finally block closes the cursor on every path.
        	c = resolver.query(CDCommContract.PaymentMethods.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
        	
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
 * Cursor positions that mirror PROJECTION, for cursors queried with it.
 */
public static interface Indices {
	int _ID = 0;
	int CHARGINSTATION_ID = 1;
	int SERVER_ID = 2;
	int LABEL = 3;
}
}
