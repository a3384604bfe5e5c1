/*
 * Sets up the range-spider request around a single VIN. newIntent writes the VIN under EXTRA_VIN
 * into an Intent targeted at CDCommService. execute copies that string into the value field of a
 * LastTripDataPayload and forwards it to onExecute, which subclasses implement.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

/** 
 * Abstract class for the RequestRangeSpider operation
 * 
 */
public abstract class AbstractRequestRangeSpiderOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final String ACTION_REQUEST_RANGE_SPIDER = "de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_RANGE_SPIDER";
	
	public static final String EXTRA_VIN = "de.torvatec.android.communicate.ops.CDCommService.extras.VIN";
		
	public static final Intent newIntent(String VIN){
        Intent intent = new Intent(ACTION_REQUEST_RANGE_SPIDER);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);
        Bundle params = new Bundle();
        // The VIN is the only parameter; a null VIN survives the round trip as a null value.
        params.putString(EXTRA_VIN, VIN);
        intent.putExtras(params);
        return intent;
    }

	@Override
    public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context) {
		LastTripDataPayload payload = new LastTripDataPayload();
    	// Reading the VIN assumes the Intent has extras, which newIntent guarantees by always
    	// attaching a Bundle.
    	payload.value = context.getIntent().getExtras().getString(EXTRA_VIN);
    	
        return onExecute(
        		context, 
        		payload);
    }
    
    protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, LastTripDataPayload payload);

}
