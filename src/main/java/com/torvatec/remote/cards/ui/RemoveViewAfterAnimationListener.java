/*
 * Animation-end listener that removes its view from the dismiss handler's container once
 * animateOutAt's collapse finishes, so the slot goes away only after it has shrunk.
 */
package com.torvatec.remote.cards.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RemoveViewAfterAnimationListener extends AnimatorListenerAdapter {

  final StatusCardDismissHandler outer;

  final View view;

  RemoveViewAfterAnimationListener(StatusCardDismissHandler statusCardDismissHandler, View view) {
    this.outer = statusCardDismissHandler;
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    outer.container.removeView(view);
  }
}
