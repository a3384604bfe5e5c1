/*
 * A click listener that hides the charging icon view's popup on every click, whatever view was
 * clicked.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.view.View;

class ChargingIconResetListener implements View.OnClickListener {
	final ChargingIconView view;

	ChargingIconResetListener(ChargingIconView pView) {
		view = pView;
	}
	@Override
	public void onClick(View arg0) {
		view.hidePopup();	
	}
}
