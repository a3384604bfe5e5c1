/*
 * Delivers a VIN for the set-vehicle-selected action. newIntent records the VIN under EXTRA_VIN in
 * an Intent addressed to CDCommService. execute copies the VIN into the value field of a
 * VehicleStatusPayload and leaves all further work to onExecute in a subclass.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

/** 
 * Abstract class for the SetVehicleSelected operation
 * 
 */
public abstract class AbstractSetVehicleSelectedOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final String ACTION_SET_VEHICLE_SELECTED = "de.torvatec.android.communicate.ops.CDCommService.actions.SET_VEHICLE_SELECTED";
	
	public static final String EXTRA_VIN = "de.torvatec.android.communicate.ops.CDCommService.extras.VIN";
		
	public static final Intent newIntent(String VIN){
        Intent intent = new Intent(ACTION_SET_VEHICLE_SELECTED);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);
        Bundle params = new Bundle();
        // Storing null is allowed and yields a null value in the payload on execution.
        params.putString(EXTRA_VIN, VIN);
        intent.putExtras(params);
        return intent;
    }

	@Override
    public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context) {
		VehicleStatusPayload payload = new VehicleStatusPayload();
    	// Expects an Intent with extras; getExtras returns null for one without any, so only
    	// Intents built by newIntent are certain to work here.
    	payload.value = context.getIntent().getExtras().getString(EXTRA_VIN);
    	
        return onExecute(
        		context, 
        		payload);
    }
    
    protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, VehicleStatusPayload payload);

}
