/*
 * Carries a VIN from the caller to the charging-profile handler. newIntent stores the VIN under
 * EXTRA_VIN in an Intent addressed to CDCommService. execute reads it back into a
 * ChargingProfileRequest and passes that to onExecute. Both sides rely on the same EXTRA_VIN
 * constant, so a key change must be made in one place only.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

/** 
 * Abstract class for the RequestChargingProfile operation
 * 
 */
public abstract class AbstractRequestChargingProfileOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final String ACTION_REQUEST_CHARGING_PROFILE = "de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_CHARGING_PROFILE";
	
	public static final String EXTRA_VIN = "de.torvatec.android.communicate.ops.CDCommService.extras.VIN";
		
	public static final Intent newIntent(String VIN){
        Intent intent = new Intent(ACTION_REQUEST_CHARGING_PROFILE);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);
        Bundle params = new Bundle();
        // A null VIN is stored as given and later arrives as a null vin field in the payload.
        params.putString(EXTRA_VIN, VIN);
        intent.putExtras(params);
        return intent;
    }

	@Override
    public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context) {
		ChargingProfileRequest payload = new ChargingProfileRequest();
    	// Requires an Intent with extras, as newIntent always produces; Intent.getExtras returns
    	// null when there are none, and this call would then throw.
    	payload.vin = context.getIntent().getExtras().getString(EXTRA_VIN);
        return onExecute(
        		context, 
        		payload);
    }
    
    protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, ChargingProfileRequest payload);

}
