/*
 * Animator listener that sets its view to VISIBLE when the animation ends; fadeInWithListener uses
 * it when no listener is given.
 */
package de.torvatec.android.commons.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShowViewOnEndListener extends AnimatorListenerAdapter {

    final View view;

    ShowViewOnEndListener(final View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
