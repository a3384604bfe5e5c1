/*
 * Animator listener that sets its view to VISIBLE when the animation ends; fadeInTimed uses it
 * when no listener is given.
 */
package de.torvatec.android.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewAfterFadeListener extends AnimatorListenerAdapter {

	final View view;

	ShowViewAfterFadeListener(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		view.setVisibility(View.VISIBLE);
	}
}
