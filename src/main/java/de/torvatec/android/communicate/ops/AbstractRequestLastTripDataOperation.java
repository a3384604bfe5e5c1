/*
 * Moves a VIN through an Intent for the last-trip-data request. newIntent puts the VIN under
 * EXTRA_VIN in an Intent aimed at CDCommService. execute, run later with that Intent, copies the
 * VIN into a LastTripDataRequest and gives it to the subclass through onExecute.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

/** 
 * Abstract class for the RequestLastTripData operation
 * 
 */
public abstract class AbstractRequestLastTripDataOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final String ACTION_REQUEST_LAST_TRIP_DATA = "de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_LAST_TRIP_DATA";
	
	public static final String EXTRA_VIN = "de.torvatec.android.communicate.ops.CDCommService.extras.VIN";
		
	public static final Intent newIntent(String VIN){
        Intent intent = new Intent(ACTION_REQUEST_LAST_TRIP_DATA);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);
        Bundle params = new Bundle();
        // Passing null stores a null entry, which execute reads back as a null vin.
        params.putString(EXTRA_VIN, VIN);
        intent.putExtras(params);
        return intent;
    }

	@Override
    public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context) {
		LastTripDataRequest payload = new LastTripDataRequest();
    	// Depends on the Intent carrying an extras Bundle; getExtras yields null for an Intent
    	// without extras, so an Intent not built by newIntent could fail here.
    	payload.vin = context.getIntent().getExtras().getString(EXTRA_VIN);
    	
        return onExecute(
        		context, 
        		payload);
    }
    
    protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, LastTripDataRequest payload);

}
