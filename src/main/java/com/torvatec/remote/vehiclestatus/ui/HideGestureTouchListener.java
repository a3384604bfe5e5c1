/*
 * Feeds each touch on the drawer content to the drawer's hide gesture detector and returns false,
 * so the view's own touch handling still runs.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.view.MotionEvent;
import android.view.View;

class HideGestureTouchListener implements View.OnTouchListener {
	final UpdateTimeDrawer drawer;
	HideGestureTouchListener(UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}
    @Override
    public boolean onTouch(View pV, MotionEvent pEvent) {
    	drawer.hideDetector.onTouchEvent(pEvent);
        return false;
    }
}
