/*
 * The drawer attaches this listener to the delayed slide-up. At start it fades the handle in. At
 * end it hides the content and writes HIDE_CONTENT straight into the state field, bypassing
 * setState so hideContent is not triggered again.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideContentAnimListener extends AnimatorListenerAdapter {
	
	final UpdateTimeDrawer drawer;

	HideContentAnimListener (UpdateTimeDrawer pDrawer) {
		drawer = pDrawer;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		drawer.fadeInHandle();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		drawer.contentView.setVisibility(View.INVISIBLE);
		drawer.state  = UpdateTimeDrawer.DrawerState.HIDE_CONTENT;
	}   
}
