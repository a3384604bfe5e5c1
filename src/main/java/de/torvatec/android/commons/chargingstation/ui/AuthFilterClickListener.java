/*
 * Click handler that asks the owning ChargingListFilterFragment to open its filter dialog for the
 * AUTH_METHOD kind, passing that enum constant's name.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

/**
 * Shows the auth filter dialog.
 * 
 * 
 */
class AuthFilterClickListener implements View.OnClickListener {
	
	final ChargingListFilterFragment fragment;
	

	
	AuthFilterClickListener(ChargingListFilterFragment filterFragment) {
		fragment = filterFragment;
    }
	
	
	@Override
    public void onClick(View v) {
        fragment.showFilterDialog(CSFilterDialogFragment.FilterKind.AUTH_METHOD.name());
    }

}
