/*
 * Animator listener that sets its view to GONE when the animation ends; fadeOut uses it when the
 * caller gives no listener.
 */
package de.torvatec.android.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewOnEndListener extends AnimatorListenerAdapter {

    final View view;

    HideViewOnEndListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        view.setVisibility(View.GONE);
    }
}
