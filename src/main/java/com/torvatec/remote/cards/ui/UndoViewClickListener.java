/*
 * Undo button handler that cancels the pending timeout task on the same Handler it was posted to,
 * then reports the undo to the callback.
 */
package com.torvatec.remote.cards.ui;

import android.os.Handler;
import android.view.View;

class UndoViewClickListener implements View.OnClickListener {

  final UndoView view;

  final Handler handler;

  final Runnable timeoutRunnable;

  final UndoCallback callback;

  UndoViewClickListener(UndoView undoView, Handler handler, Runnable timeoutRunnable,
      UndoCallback callback) {
    this.view = undoView;
    this.handler = handler;
    this.timeoutRunnable = timeoutRunnable;
    this.callback = callback;
  }

  @Override
  public void onClick(View v) {
    // Removing the task first keeps a still-pending timeout from firing after the undo has been
    // handled.
    handler.removeCallbacks(timeoutRunnable);
    if (callback != null) {
      callback.onUndo();
    }
  }
}
