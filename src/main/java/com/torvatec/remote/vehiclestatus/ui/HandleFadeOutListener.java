/*
 * The drawer attaches this listener to its immediate slide back to y = 0. When that slide starts,
 * the listener fades the handle out and sets animating, so setState ignores further requests; the
 * end of the slide is not handled.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HandleFadeOutListener extends AnimatorListenerAdapter {
	
	final UpdateTimeDrawer drawer;

	HandleFadeOutListener( UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		drawer.fadeOutHandle();
		drawer.animating = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {				
	}   
}
