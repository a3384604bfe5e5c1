/*
 * Click handler that asks the owning ChargingListFilterFragment to open its filter dialog for the
 * CONNECTOR kind, passing that enum constant's name.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.view.View;

/**
 * Shows the connector filter dialog.
 * 
 * 
 */
class ConnectorFilterClickListener implements View.OnClickListener {
	
	final ChargingListFilterFragment fragment;
	

	
	ConnectorFilterClickListener(ChargingListFilterFragment filterFragment) {
		fragment = filterFragment;
    }

	@Override
    public void onClick(View v) {
        fragment.showFilterDialog(CSFilterDialogFragment.FilterKind.CONNECTOR.name());
    }

}
