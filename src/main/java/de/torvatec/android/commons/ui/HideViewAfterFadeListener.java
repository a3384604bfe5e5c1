/*
 * Animator listener that sets its view to GONE when the animation ends; fadeOutTimed uses it when
 * no listener is given.
 */
package de.torvatec.android.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewAfterFadeListener extends AnimatorListenerAdapter {

	final View view;

	HideViewAfterFadeListener(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		view.setVisibility(View.GONE);
	}
}
