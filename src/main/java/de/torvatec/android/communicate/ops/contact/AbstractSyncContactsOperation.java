package de.torvatec.android.communicate.ops.contact;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.a_2;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.e;

@SuppressWarnings("deprecation")
public abstract class AbstractSyncContactsOperation extends com.robotoworks.mechanoid.ops.b {
	
	/**
	 * Builds an explicit intent for CDCommContactService; this operation takes no extras, so the
	 * bundle is empty.
	 */
	public static final Intent newIntent(){
		Intent intent = new Intent(ACTION_SYNC_CONTACTS);
		intent.setClass(a_2.a(), CDCommContactService.class);
		
		Bundle extras = new Bundle();
		intent.putExtras(extras);
		return intent;
	}

	public static final String ACTION_SYNC_CONTACTS = "de.torvatec.android.communicate.ops.contact.CDCommContactService.actions.SYNC_CONTACTS";
	
	@Override
	public OperationResult execute(e context){
		// Parameters carry no fields; nothing is read from the intent.
		SyncContactsParams params = new SyncContactsParams();
		
		return onExecute(context, params);
	}
	
	protected abstract OperationResult onExecute(e context,SyncContactsParams params);
}
