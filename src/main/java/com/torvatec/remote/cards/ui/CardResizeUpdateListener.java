/*
 * Frame listener that drives a view's height from an integer ValueAnimator, as collapseView does
 * when it shrinks a card.
 */
package com.torvatec.remote.cards.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class CardResizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final StatusCardContainer container;

  final ViewGroup.LayoutParams params;

  final View view;

  CardResizeUpdateListener(StatusCardContainer container, ViewGroup.LayoutParams params, View view) {
    this.container = container;
    this.params = params;
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The cast holds only for ofInt animators; setting the params again makes the view lay out at
    // the new height.
    params.height = (Integer) animation.getAnimatedValue();
    view.setLayoutParams(params);
  }
}
