/*
 * Treats cancelling a MessageDialog like pressing OK: it calls the same result callback if one is
 * set.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final MessageDialog dialog;

	CancelListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onResult();
		}
	}
}
