/*
 * Builds an UNREGISTER4_PUSH intent carrying a vin extra. On execution, the vin is copied into an
 * Unregister4PushInput before onExecute is called.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

@SuppressWarnings("deprecation")
public abstract class AbstractUnregister4PushOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final Intent newIntent(String vin){
		Intent intent = new Intent(ACTION_UNREGISTER4_PUSH);
		intent.setClass(Mechanoid.getApplicationContext(), CDCommGCMService.class);
		
		Bundle extras = new Bundle();
		extras.putString(EXTRA_VIN, vin);
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_UNREGISTER4_PUSH = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH";
	/**
	 * This is the same key text as AbstractRegister4PushOperation.EXTRA_VIN, so both actions store
	 * the vin under one extra name.
	 */
	public static final String EXTRA_VIN = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.extras.VIN";
	
	@Override
	public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context){
		Unregister4PushInput params = new Unregister4PushInput();
		// The intent must carry an extras Bundle, which newIntent always attaches; a missing vin
		// key yields null.
		params.vin = context.getIntent().getExtras().getString("de.torvatec.android.communicate.ops.gcm.CDCommGCMService.extras.VIN");
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context,Unregister4PushInput params);
}
