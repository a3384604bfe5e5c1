/*
 * Click listener tied to a LocalizedTimePickerDialog kept in owner; its onClick body is empty, so
 * no button click changes anything.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
	final LocalizedTimePickerDialog owner;

	DialogClickListener(final LocalizedTimePickerDialog owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
