/*
 * Forwards the popup's dismissal to the charging icon view's status popup listener as
 * onStatusCleared, and does nothing when that listener is null.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.widget.PopupWindow;

class ChargingIconDismissListener implements PopupWindow.OnDismissListener {
	final ChargingIconView view;
	ChargingIconDismissListener(ChargingIconView pView) {
		view = pView;
	}
	@Override
	public void onDismiss() {
		if (view.chargingStatusPopupListener != null) {
			view.chargingStatusPopupListener.onStatusCleared();
		}
	}
}
