/*
 * Feeds each touch on the drawer handle to the drawer's show gesture detector and returns false,
 * so the handle's own touch handling still runs.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.view.MotionEvent;
import android.view.View;

class ShowGestureTouchListener implements View.OnTouchListener {
	final UpdateTimeDrawer drawer;
	ShowGestureTouchListener(UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}

    @Override
    public boolean onTouch(View pV, MotionEvent pEvent) {
    	drawer.showDetector.onTouchEvent(pEvent);
        return false;
    }
}
