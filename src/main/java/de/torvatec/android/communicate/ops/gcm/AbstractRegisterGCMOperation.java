/*
 * Builds the intent for the REGISTER_G_C_M action on CDCommGCMService, and executes it by handing
 * a new RegisterGCMInput to onExecute.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

@SuppressWarnings("deprecation")
public abstract class AbstractRegisterGCMOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final Intent newIntent(){
		Intent intent = new Intent(ACTION_REGISTER_G_C_M);
		intent.setClass(Mechanoid.getApplicationContext(), CDCommGCMService.class);
		
		// The extras Bundle is empty.
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_REGISTER_G_C_M = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.REGISTER_G_C_M";
	
	@Override
	public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context){
		// The input is created without reading anything from the intent.
		RegisterGCMInput params = new RegisterGCMInput();
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context,RegisterGCMInput params);
}
