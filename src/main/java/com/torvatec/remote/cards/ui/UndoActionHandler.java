/*
 * Settles an undo view's outcome: a timeout collapses the undo view away, and undo puts the
 * dismissed card back where the undo view stood and fades it in.
 */
package com.torvatec.remote.cards.ui;

class UndoActionHandler implements UndoCallback {

  final StatusCardDismissHandler outer;

  final UndoView view;

  UndoActionHandler(StatusCardDismissHandler statusCardDismissHandler, UndoView view) {
    this.outer = statusCardDismissHandler;
    this.view = view;
  }

  @Override
  public void onTimeout() {
    int index = outer.container.indexOfChild(view);
    outer.animateOutAt(index);
  }

  @Override
  public void onUndo() {
    int index = outer.container.indexOfChild(view);
    outer.container.removeView(view);
    // On dismiss a non-deletable card was re-added at the bottom, so it is taken out of that
    // position first.
    if (!outer.card.isDeletable()) {
      outer.container.removeView(outer.card);
    }
    outer.container.addView(outer.card, index);
    outer.container.fadeView(outer.card, 0.0f, 1.0f);
  }
}
