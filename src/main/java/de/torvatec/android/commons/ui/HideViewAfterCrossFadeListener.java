/*
 * Animator listener that sets its view to GONE when the animation ends; crossFade attaches it to
 * the view fading out.
 */
package de.torvatec.android.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewAfterCrossFadeListener extends AnimatorListenerAdapter {

    final View view;

    HideViewAfterCrossFadeListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        view.setVisibility(View.GONE);
    }
}
