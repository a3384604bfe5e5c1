/*
 * The drawer attaches this listener to the immediate slide-up from HIDE_CONTENT. At start it fades
 * the handle in, which also sets animating. At end it makes the content invisible and leaves the
 * state field alone, since setState has already set it.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class UpdateTimeHideListener extends AnimatorListenerAdapter {
	
	final UpdateTimeDrawer drawer;

	UpdateTimeHideListener(UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		drawer.fadeInHandle();
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		drawer.contentView.setVisibility(View.INVISIBLE);
	}   
}
