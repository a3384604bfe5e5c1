/*
 * Gesture callbacks for the drawer handle that expand the drawer. A tap, or a downward fling
 * (positive Y velocity), moves it from HIDE_CONTENT to SHOW_CONTENT_LONG. Other states stay as
 * they are, and onDown only logs.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.torvatec.android.common.util.L;

class ShowGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final UpdateTimeDrawer drawer;

	ShowGestureListener(UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}

	/**
	 * Returning false does not stop GestureDetector from reporting the later tap or fling, and the
	 * touch listener ignores these results anyway.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		L.b("UpdateTimeDrawer", "Gesture onDown");
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (drawer.state == UpdateTimeDrawer.DrawerState.HIDE_CONTENT) {
			drawer.setState(UpdateTimeDrawer.DrawerState.SHOW_CONTENT_LONG);
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (drawer.state == UpdateTimeDrawer.DrawerState.HIDE_CONTENT && velocityY > 0) {
			drawer.setState(UpdateTimeDrawer.DrawerState.SHOW_CONTENT_LONG);
		}
		return false;
	}

}
