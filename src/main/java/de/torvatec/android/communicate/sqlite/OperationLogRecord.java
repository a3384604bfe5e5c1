/*
 * Maps one row of the operation log content table to an editable object, on the Mechanoid
 * ActiveRecord base bound to CDCommContract.OperationLog.CONTENT_URI. Each setter stores a value
 * and raises the matching dirty flag. createBuilder copies only the flagged columns into the
 * contract builder, so a write carries just the fields changed since the flags were last cleared.
 * Rows come in through get or fromCursor, which fill the fields from a cursor laid out like
 * PROJECTION and then clear every flag. Records move between components as Parcels that carry the
 * values and the flags together.
 */
package de.torvatec.android.communicate.sqlite;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.robotoworks.mechanoid.Mechanoid;

public class OperationLogRecord extends com.robotoworks.mechanoid.db.ActiveRecord implements Parcelable {

	/**
	 * A single shared factory, created when the class loads and handed out by getFactory.
	 */
	private static com.robotoworks.mechanoid.db.ActiveRecordFactory<OperationLogRecord> sFactory = new OperationLogRecordFactory();
	public static com.robotoworks.mechanoid.db.ActiveRecordFactory<OperationLogRecord> getFactory() {
		return sFactory;
	}
	
	@Override
	protected String[] _getProjection() {
		return PROJECTION;
	}	
			    	
    /**
     * The platform uses this creator to rebuild records from a Parcel; the rebuilding is done by
     * the package-private Parcel constructor below.
     */
    public static final Parcelable.Creator<OperationLogRecord> CREATOR = new OperationLogRecordCreator();

    
	/**
	 * This column order fixes the cursor positions read in setPropertiesFromCursor and the
	 * constants in Indices, so reordering, adding or removing a column means changing all three
	 * together.
	 */
	public static String[] PROJECTION = new String[] {
		"_id",
		"requestID",
		"operationName",
		"startTime",
		"endTime",
		"dataIn",
		"dataOut",
		"state"
		};

	private long mRequestID;
	private String mOperationName;
	private long mStartTime;
	private long mEndTime;
	private String mDataIn;
	private String mDataOut;
	private long mState;		

	/**
	 * There is one flag per data column, set by each setter and read by createBuilder; the _id
	 * column has no flag.
	 */
	private boolean mRequestIDDirty;
	private boolean mOperationNameDirty;
	private boolean mStartTimeDirty;
	private boolean mEndTimeDirty;
	private boolean mDataInDirty;
	private boolean mDataOutDirty;
	private boolean mStateDirty;		

	public void setRequestID(long requestID) {
		mRequestID = requestID;
		mRequestIDDirty = true;
	}
	public long getRequestID() {
		return mRequestID;
	}

	public void setOperationName(String operationName) {
		mOperationName = operationName;
		mOperationNameDirty = true;
	}
	public String getOperationName() {
		return mOperationName;
	}

	public void setStartTime(long startTime) {
		mStartTime = startTime;
		mStartTimeDirty = true;
	}
	public long getStartTime() {
		return mStartTime;
	}

	public void setEndTime(long endTime) {
		mEndTime = endTime;
		mEndTimeDirty = true;
	}
	public long getEndTime() {
		return mEndTime;
	}

	public void setDataIn(String dataIn) {
		mDataIn = dataIn;
		mDataInDirty = true;
	}
	public String getDataIn() {
		return mDataIn;
	}

	public void setDataOut(String dataOut) {
		mDataOut = dataOut;
		mDataOutDirty = true;
	}
	public String getDataOut() {
		return mDataOut;
	}

	public void setState(long state) {
		mState = state;
		mStateDirty = true;
	}
	public long getState() {
		return mState;
	}			

    public OperationLogRecord() {
    	super(CDCommContract.OperationLog.CONTENT_URI);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the id, the seven column values, then the
     * flag array. Fields are assigned directly rather than through the setters, so the dirty state
     * comes only from the parcelled flags.
     */
    OperationLogRecord(Parcel in) {
        super(CDCommContract.OperationLog.CONTENT_URI);
        	setId(in.readLong());	
			mRequestID = in.readLong();	
			mOperationName = in.readString();	
			mStartTime = in.readLong();	
			mEndTime = in.readLong();	
			mDataIn = in.readString();	
			mDataOut = in.readString();	
			mState = in.readLong();
			
			// The size 7 must equal the number of flags writeToParcel writes, because
			// readBooleanArray fills an array of matching length.
			boolean[] dirtyFlags = new boolean[7];
			in.readBooleanArray(dirtyFlags);

			mRequestIDDirty = dirtyFlags[0];						
			mOperationNameDirty = dirtyFlags[1];						
			mStartTimeDirty = dirtyFlags[2];						
			mEndTimeDirty = dirtyFlags[3];						
			mDataInDirty = dirtyFlags[4];						
			mDataOutDirty = dirtyFlags[5];						
			mStateDirty = dirtyFlags[6];	    	
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	out.writeLong(getId());	
		out.writeLong(mRequestID);	
		out.writeString(mOperationName);	
		out.writeLong(mStartTime);	
		out.writeLong(mEndTime);	
		out.writeString(mDataIn);	
		out.writeString(mDataOut);	
		out.writeLong(mState);
				
		// The flag order must match the indices read back in the Parcel constructor: 0 for
		// requestID through 6 for state.
		out.writeBooleanArray(new boolean[] {
    						 mRequestIDDirty	
							, mOperationNameDirty	
							, mStartTimeDirty	
							, mEndTimeDirty	
							, mDataInDirty	
							, mDataOutDirty	
							, mStateDirty
							});
    }
    
    @Override
    protected com.robotoworks.mechanoid.db.AbstractValuesBuilder createBuilder() {
    	// Example: after fromCursor and then setState(2), only mStateDirty is true, so the
    	// returned builder holds the state column alone and the other six are left out.
    	CDCommContract.OperationLog.Builder builder = CDCommContract.OperationLog.newBuilder();
    	
			if(mRequestIDDirty) {
				builder.setRequestID(mRequestID);
			}    		

			if(mOperationNameDirty) {
				builder.setOperationName(mOperationName);
			}    		

			if(mStartTimeDirty) {
				builder.setStartTime(mStartTime);
			}    		

			if(mEndTimeDirty) {
				builder.setEndTime(mEndTime);
			}    		

			if(mDataInDirty) {
				builder.setDataIn(mDataIn);
			}    		

			if(mDataOutDirty) {
				builder.setDataOut(mDataOut);
			}    		

			if(mStateDirty) {
				builder.setState(mState);
			}			
    		    		    			
    	return builder;
    }
    
    /**
     * Passing true marks every column for the next builder, and passing false clears all seven
     * flags.
     */
    @Override
    public void makeDirty(boolean isDirty) {
    	    	
			mRequestIDDirty = isDirty;   		
			mOperationNameDirty = isDirty;   		
			mStartTimeDirty = isDirty;   		
			mEndTimeDirty = isDirty;   		
			mDataInDirty = isDirty;   		
			mDataOutDirty = isDirty;   		
			mStateDirty = isDirty;   		
    }
    
    @Override
    protected void setPropertiesFromCursor(Cursor c) {
    	// Positions 0 to 7 follow PROJECTION. The setters used here mark every column dirty, which
    	// is why fromCursor clears the flags afterwards.
    	setId(c.getLong(0));    	
			setRequestID(c.getLong(1));	
			setOperationName(c.getString(2));	
			setStartTime(c.getLong(3));	
			setEndTime(c.getLong(4));	
			setDataIn(c.getString(5));	
			setDataOut(c.getString(6));	
			setState(c.getLong(7));    		
    	
    }
    
    /**
     * Reads the cursor's current row, so the caller must position the cursor first.
     * makeDirty(false) has to come after the filling step, or a freshly loaded record would report
     * every column as changed.
     */
    public static OperationLogRecord fromCursor(Cursor c) {
    	OperationLogRecord m = new OperationLogRecord();
        m.setPropertiesFromCursor(c);
        m.makeDirty(false);
        return m;
    }
    
    public static OperationLogRecord fromBundle(Bundle b, String key) {
    	// Setting the class loader lets the Bundle find this class's CREATOR when unparcelling; a
    	// missing key gives null.
    	b.setClassLoader(OperationLogRecord.class.getClassLoader());
    	return b.getParcelable(key);    	
    }
    
    public static OperationLogRecord get(long id) {
    	Cursor c = null;
    	ContentResolver resolver = Mechanoid.getContentResolver();
    	try {
        	// The id is appended as a path segment, giving a single-row URI such as
        	// CONTENT_URI/42.
        	c = resolver.query(CDCommContract.OperationLog.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build(), PROJECTION, null, null, null);
        	
        	// An empty result, for example an unknown id, gives null instead of a record.
        	if(!c.moveToFirst()) {
        		return null;
        	}
            
            return fromCursor(c);
    	}
    	finally {
    		// Runs on every exit path, including the null return, so the cursor is released.
    		com.robotoworks.mechanoid.util.Closeables.closeSilently(c);
    	}
    }		


/**
 * Column positions that match PROJECTION, for reading cursors queried with that projection.
 */
public static interface Indices {
	int _ID = 0;
	int REQUEST_I_D = 1;
	int OPERATION_NAME = 2;
	int START_TIME = 3;
	int END_TIME = 4;
	int DATA_IN = 5;
	int DATA_OUT = 6;
	int STATE = 7;
}
}
