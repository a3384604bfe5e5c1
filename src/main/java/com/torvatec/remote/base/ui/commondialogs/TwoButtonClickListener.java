/*
 * Serves both buttons of a TwoButtonDialog and routes the which value to the positive or negative
 * View.OnClickListener. Listeners always receive a null View, so they cannot use their argument. A
 * null listener is skipped.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;
import android.view.View;

class TwoButtonClickListener implements DialogInterface.OnClickListener {

	final TwoButtonDialog dialog;
	final View.OnClickListener positiveListener;
	final View.OnClickListener negativeListener;

	TwoButtonClickListener(TwoButtonDialog dialog, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
		this.dialog = dialog;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (this.positiveListener != null) {
				this.positiveListener.onClick(null);
			}
			break;
		// Any other which value, such as a neutral button, falls through with no action.
		case DialogInterface.BUTTON_NEGATIVE:
			if (this.negativeListener != null) {
				this.negativeListener.onClick(null);
			}
		}
	}
}
