package de.torvatec.android.communicate.ops.contact;

import android.content.Intent;

import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

@SuppressWarnings("deprecation")
class SyncContactsOperationConfiguration extends c
{
	@Override
	public com.robotoworks.mechanoid.ops.b a(){
		return new SyncContactsOperation();
	}

	@Override
	public Intent a(r builder, Intent intent)
	{
		// Rebuilds the intent under the same action, passing its extras through unchanged.
		return builder.a("de.torvatec.android.communicate.ops.contact.CDCommContactService.actions.SYNC_CONTACTS", intent.getExtras());
	}
}
