/*
 * Animation listener that reports a completed long press: when the progress-hint animation ends,
 * it calls the callback if one was given.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LongPressAnimationListener extends AnimatorListenerAdapter {

  final LongPressProgressHintView view;
  final LongPressCallback callback;

  LongPressAnimationListener(LongPressProgressHintView longPressProgessHintDisplay, LongPressCallback callback) {
    this.view = longPressProgessHintDisplay;
    this.callback = callback;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // A null callback is allowed; the animation then ends without any notification.
    if (callback != null) {
      callback.onLongPressed();
    }
  }
}
