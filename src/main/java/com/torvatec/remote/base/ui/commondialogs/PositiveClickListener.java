/*
 * OK-button listener of MessageDialog that calls the dialog's result callback when one is set.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

	final MessageDialog messageDialog;

	PositiveClickListener(MessageDialog commonDialog) {
		this.messageDialog = commonDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only BUTTON_POSITIVE triggers the callback; any other which value is ignored.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (messageDialog.callback != null) {
				messageDialog.callback.onResult();
			}
			break;
		}
	}
}
