/*
 * Builds the intent for the old-style push unregistration on CDCommGCMService. Execution passes a
 * fresh Unregister4PushOldStyleInput to onExecute and reads nothing from the intent.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;

@SuppressWarnings("deprecation")
public abstract class AbstractUnregister4PushOldStyleOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final Intent newIntent(){
		Intent intent = new Intent(ACTION_UNREGISTER4_PUSH_OLD_STYLE);
		intent.setClass(Mechanoid.getApplicationContext(), CDCommGCMService.class);
		
		// Unlike the UNREGISTER4_PUSH variant, no vin extra is attached.
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_UNREGISTER4_PUSH_OLD_STYLE = "de.torvatec.android.communicate.ops.gcm.CDCommGCMService.actions.UNREGISTER4_PUSH_OLD_STYLE";
	
	@Override
	public OperationResult execute(com.robotoworks.mechanoid.ops.OperationContext context){
		Unregister4PushOldStyleInput params = new Unregister4PushOldStyleInput();
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context,Unregister4PushOldStyleInput params);
}
