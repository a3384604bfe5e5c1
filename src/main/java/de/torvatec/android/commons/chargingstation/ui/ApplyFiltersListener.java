package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

/**
 * Closes the filter dialog; each choice was already saved when its check box changed.
 */
class ApplyFiltersListener implements View.OnClickListener {

	/**
	 * Kept only to be dismissed.
	 */
	final CSFilterDialogFragment dialog;

	ApplyFiltersListener(CSFilterDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
