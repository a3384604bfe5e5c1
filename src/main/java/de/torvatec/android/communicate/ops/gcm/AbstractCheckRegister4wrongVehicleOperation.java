/*
 * Builds the intent for the wrong-vehicle registration check on CDCommGCMService, and runs it by
 * passing a fresh GcmPlaceholder to onExecute without reading the intent.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

@SuppressWarnings("deprecation")
public abstract class AbstractCheckRegister4wrongVehicleOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final Intent newIntent(){
		Intent intent = new Intent(ACTION_CHECK_REGISTER4WRONG_VEHICLE);
		intent.setClass(Mechanoid.getApplicationContext(), CDCommGCMService.class);
		
		// No extras are set; the attached Bundle is empty.
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_CHECK_REGISTER4WRONG_VEHICLE = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.CHECK_REGISTER4WRONG_VEHICLE";
	
	@Override
	public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context){
		// Nothing is taken from the intent for this action.
		GcmPlaceholder params = new GcmPlaceholder();
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context,GcmPlaceholder params);
}
