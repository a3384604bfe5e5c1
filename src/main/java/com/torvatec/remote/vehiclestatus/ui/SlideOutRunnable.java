/*
 * A runnable the drawer posts with a delay. It slides the content layout up to y = -contentHeight
 * and passes its listener on to that animation. contentHeight is read when run executes, so the
 * latest layout pass decides the distance.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.AnimatorListenerAdapter;

class SlideOutRunnable implements Runnable {
	
	final UpdateTimeDrawer drawer;
	final AnimatorListenerAdapter adapter;

	SlideOutRunnable(UpdateTimeDrawer pDrawer, AnimatorListenerAdapter pAdapter) {
		drawer = pDrawer;
		adapter = pAdapter;
	}

	@Override
	public void run() {
		drawer.animateContentY(-drawer.contentHeight, adapter);	
	}

}
