/*
 * Single-method callback invoked once a long-press animation has run to its end.
 */
package com.torvatec.remote.remotecontrol.ui;

public interface LongPressCallback {
  void onLongPressed();
}
