/*
 * A click listener that asks the charging icon view to show its popup on every click, whatever
 * view was clicked.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.view.View;

class ChargingIconToggleListener implements View.OnClickListener{
	final ChargingIconView view;

	ChargingIconToggleListener(ChargingIconView pView) {
		view = pView;
	}

	@Override
	public void onClick(View arg0) {
		view.showPopup();
	}
}
