/*
 * Tells Mechanoid how to create sync-contacts operations and how to match them against pending
 * requests.
 */
package de.torvatec.android.communicate.ops.contact;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

@SuppressWarnings("deprecation")
class SyncContactsOperationConfiguration extends OperationConfiguration
{
	@Override
	public com.robotoworks.mechanoid.ops.Operation createOperation(){
		// Each call returns a new SyncContactsOperation.
		return new SyncContactsOperation();
	}

	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge builder, Intent intent)
	{
		// Asks the bridge for a pending request with the sync action and the incoming intent's
		// extras; the literal equals ACTION_SYNC_CONTACTS.
		return builder.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.contact.CDCommContactService.actions.SYNC_CONTACTS", intent.getExtras());
	}
}
