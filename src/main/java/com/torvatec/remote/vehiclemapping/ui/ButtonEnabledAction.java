/*
 * Adapts a button for Rx subscriptions: each emitted value switches the button's enabled state, so
 * a stream of Boolean values can drive it.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.widget.Button;

import rx.functions.Action1;

final class ButtonEnabledAction implements Action1 {

  private final Button button;

  private ButtonEnabledAction(Button button) {
    this.button = button;
  }

  public static Action1 create(Button button) {
    return new ButtonEnabledAction(button);
  }

  @Override
  public void call(Object isEnabled) {
    button.setEnabled((Boolean) isEnabled);
  }
}
