/*
 * Click handler that asks the owning ChargingListFilterFragment to open its filter dialog for the
 * PAYMENT kind, passing that enum constant's name.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

/**
 * Shows the payment filter dialog.
 * 
 * 
 */
class PaymentFilterClickListener implements View.OnClickListener {
	
	final ChargingListFilterFragment fragment;
	

	
	PaymentFilterClickListener(ChargingListFilterFragment filterFragment) {
		fragment = filterFragment;
    }
	
	
	@Override
    public void onClick(View v) {
        fragment.showFilterDialog(CSFilterDialogFragment.FilterKind.PAYMENT.name());
    }

}
