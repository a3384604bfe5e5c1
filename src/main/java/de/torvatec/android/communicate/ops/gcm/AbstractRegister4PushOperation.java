/*
 * Builds a REGISTER4_PUSH intent carrying a vin extra. On execution, the extra is copied into a
 * Register4PushInput and passed to onExecute.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

@SuppressWarnings("deprecation")
public abstract class AbstractRegister4PushOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final Intent newIntent(String vin){
		Intent intent = new Intent(ACTION_REGISTER4_PUSH);
		intent.setClass(Mechanoid.getApplicationContext(), CDCommGCMService.class);
		
		Bundle extras = new Bundle();
		// A null vin is stored as is and read back as null.
		extras.putString(EXTRA_VIN, vin);
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_REGISTER4_PUSH = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.REGISTER4_PUSH";
	public static final String EXTRA_VIN = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.extras.VIN";
	
	@Override
	public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context){
		Register4PushInput params = new Register4PushInput();
		// The literal key equals EXTRA_VIN. getExtras() must be non-null, which newIntent ensures
		// by always attaching a Bundle; a missing vin entry yields null.
		params.vin = context.getIntent().getExtras().getString("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.extras.VIN");
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context,Register4PushInput params);
}
