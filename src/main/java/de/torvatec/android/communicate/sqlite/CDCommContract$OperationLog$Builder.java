package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;

/**
 * Collects operation log values: request id, name, start and end times, input and output data, and
 * state.
 */
public class CDCommContract$OperationLog$Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    CDCommContract$OperationLog$Builder() {
        super(Mechanoid.getApplicationContext(), CDCommContract$OperationLog.CONTENT_URI);
    }
    
    /**
     * Boxes the long so the column is never null once set; calls chain because this is returned.
     */
    public CDCommContract$OperationLog$Builder setRequestID(final long value) {
        this.mValues.put("requestID", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$OperationLog$Builder setOperationName(final String value) {
        this.mValues.put("operationName", value);
        return this;
    }
    
    /**
     * Start and end times are stored as given; nothing here checks that end follows start.
     */
    public CDCommContract$OperationLog$Builder setStartTime(final long value) {
        this.mValues.put("startTime", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$OperationLog$Builder setEndTime(final long value) {
        this.mValues.put("endTime", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract$OperationLog$Builder setDataIn(final String value) {
        this.mValues.put("dataIn", value);
        return this;
    }
    
    public CDCommContract$OperationLog$Builder setDataOut(final String value) {
        this.mValues.put("dataOut", value);
        return this;
    }
    
    public CDCommContract$OperationLog$Builder setState(final long value) {
        this.mValues.put("state", Long.valueOf(value));
        return this;
    }
}
