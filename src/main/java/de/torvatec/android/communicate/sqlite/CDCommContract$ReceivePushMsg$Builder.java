package de.torvatec.android.communicate.sqlite;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Chained setter for receivePushMsg rows; the values are keyed by the column names as written.
 */
public class CDCommContract$ReceivePushMsg$Builder extends AbstractValuesBuilder {	
	CDCommContract$ReceivePushMsg$Builder() {
		super(Mechanoid.getApplicationContext(), CDCommContract$ReceivePushMsg.CONTENT_URI);
	}
		
    /**
     * created is an arbitrary long; its unit is not set here.
     */
    public CDCommContract$ReceivePushMsg$Builder setCreated(long value){
        mValues.put("created", value);
		return this;
	}
    public CDCommContract$ReceivePushMsg$Builder setSilent(boolean value){
        mValues.put("silent", value);
		return this;
	}
    public CDCommContract$ReceivePushMsg$Builder setContent(String value){
        mValues.put("content", value);
		return this;
	}	
}
