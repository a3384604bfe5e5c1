/*
 * Click handler that asks the owning ChargingListFilterFragment to open its filter dialog for the
 * OPERATOR kind, passing that enum constant's name.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

/**
 * Shows the operator filter dialog.
 * 
 * 
 */
class OperatorFilterClickListener implements View.OnClickListener {
	
	final ChargingListFilterFragment fragment;
	

	
	OperatorFilterClickListener(ChargingListFilterFragment filterFragment) {
		fragment = filterFragment;
    }
	
	
	@Override
    public void onClick(View v) {
        fragment.showFilterDialog(CSFilterDialogFragment.FilterKind.OPERATOR.name());
    }

}
