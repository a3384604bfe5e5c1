/*
 * Gesture callbacks for the drawer content that collapse the drawer. A tap, or an upward fling
 * (negative Y velocity), moves it from SHOW_CONTENT_LONG to HIDE_CONTENT, and any other state is
 * left alone.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HideGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final UpdateTimeDrawer drawer;
	
	HideGestureListener(UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}

	/**
	 * Returning false does not stop GestureDetector from reporting the later tap or fling, and the
	 * touch listener discards these results anyway.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (drawer.state == UpdateTimeDrawer.DrawerState.SHOW_CONTENT_LONG) {
			drawer.setState(UpdateTimeDrawer.DrawerState.HIDE_CONTENT);
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Example: a fling with velocityY of -1200 while SHOW_CONTENT_LONG hides the content,
		// while +1200 is ignored here.
		if (drawer.state == UpdateTimeDrawer.DrawerState.SHOW_CONTENT_LONG && velocityY < 0) {
			drawer.setState(UpdateTimeDrawer.DrawerState.HIDE_CONTENT);
		}
		return false;
	}   
}
