/*
 * A runnable that hides the charging icon view's popup when it runs, so the hide can be posted for
 * later.
 */
package com.torvatec.remote.vehiclestatus.ui;

class ChargingIconDelayedResetRunnable implements Runnable {
	final ChargingIconView view;
	ChargingIconDelayedResetRunnable(ChargingIconView pView) {
		view = pView;
	}
	@Override
	public void run() {
		view.hidePopup();
	}
}
