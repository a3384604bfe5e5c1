/*
 * Builds the intent that starts a contact sync on CDCommContactService, and turns each execution
 * into an onExecute call with a parameter object that carries no values.
 */
package de.torvatec.android.communicate.ops.contact;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

@SuppressWarnings("deprecation")
public abstract class AbstractSyncContactsOperation extends com.robotoworks.mechanoid.ops.Operation {
	
	public static final Intent newIntent(){
		Intent intent = new Intent(ACTION_SYNC_CONTACTS);
		// The explicit class sends the intent straight to CDCommContactService.
		intent.setClass(Mechanoid.getApplicationContext(), CDCommContactService.class);
		
		// No extras are added, so every sync intent carries an empty Bundle, which
		// SyncContactsOperationConfiguration passes along when it matches pending requests.
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_SYNC_CONTACTS = "de.torvatec.android.communicate.ops.contact.CDCommContactService.actions.SYNC_CONTACTS";
	
	@Override
	public OperationResult execute(OperationContext context){
		// Nothing is read from the intent for this action.
		SyncContactsParams params = new SyncContactsParams();
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(OperationContext context,SyncContactsParams params);
}
