package com.torvatec.remote.cards.ui;

import android.view.View;

class StatusCardDismissHandler implements CardDismissCallback {

  final StatusCardContainer container;

  StatusCard card;

  private long delayMillis;

  public StatusCardDismissHandler(StatusCardContainer statusCardContainer, long delayMillis, StatusCard card) {
    this.container = statusCardContainer;
    this.delayMillis = delayMillis;
    this.card = card;
  }

  @Override
  public boolean canDismiss(StatusCard card) {
    // Only allow the last Card in the Container to be dismissed if the Card is deletable.
    return card.isDeletable() || container.indexOfChild(card) != container.getChildCount() - 1;
  }

  @Override
  public void onDismiss(StatusCard card) {
    // Find the index of the child that's being dismissed.
    int index = container.indexOfChild(card);
    // The index is taken before removal, so the UndoView takes the card's exact slot.
    container.removeView(card);
    UndoView undoView = new UndoView(container.getContext(), card);
    undoView
        .scheduleTimeout(delayMillis, new UndoActionHandler(this, undoView));
    container.superAddView(undoView, index);
    container.fadeView(undoView, 0.0f, 1.0f);
    if (!this.card.isDeletable()) {
      // A non-deletable card is appended at the end while its UndoView stays in the old slot.
      container.addView(this.card);
    }
  }

  void animateOutAt(int index) {
    View view = container.getChildAt(index);
    // The view stays in the list until the collapse ends, then it is removed.
    container.collapseView(view, new RemoveViewAfterAnimationListener(this, view));
  }
}
