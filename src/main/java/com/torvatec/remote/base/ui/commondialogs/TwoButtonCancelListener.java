/*
 * Treats cancelling a TwoButtonDialog like the negative button and calls the negative listener
 * with a null view. If that listener is null, cancelling does nothing.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;
import android.view.View;

class TwoButtonCancelListener implements DialogInterface.OnCancelListener {

	final TwoButtonDialog dialog;
	final View.OnClickListener listener;

	TwoButtonCancelListener(TwoButtonDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.listener != null) {
			this.listener.onClick(null);
		}
	}
}
