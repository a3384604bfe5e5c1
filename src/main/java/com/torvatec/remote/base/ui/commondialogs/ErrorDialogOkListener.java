/*
 * Listener for the OK button of ErrorDialogFragment. It does nothing, because the alert closes
 * itself after a button click.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {

	final ErrorDialogFragment fragment;

	ErrorDialogOkListener(ErrorDialogFragment dialog) {
		this.fragment = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// simply dismiss the dialog
	}
}
