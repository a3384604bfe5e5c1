/*
 * Delayed task posted by UndoView.scheduleTimeout that reports the timeout to the callback, and
 * skips the report when the callback is null.
 */
package com.torvatec.remote.cards.ui;

class UndoTimeoutRunnable implements Runnable {

  final UndoView view;

  final UndoCallback callback;

  UndoTimeoutRunnable(UndoView undoView, UndoCallback callback) {
    this.view = undoView;
    this.callback = callback;
  }

  @Override
  public void run() {
    if (callback != null) {
      callback.onTimeout();
    }
  }
}
