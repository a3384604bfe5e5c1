package com.torvatec.remote.cards.ui;

/**
 * Hooks for deciding whether a swiped card may go and for handling its dismissal.
 */
public interface CardDismissCallback {

  /**
   * Decides whether a card can be dismissed.
   * 
   * @param card the card that is being swiped
   * @return true if the card can be dismissed, false otherwise.
   */
  boolean canDismiss(StatusCard card);

  /**
   * Dismisses the card.
   * 
   * @param card the card that is being swiped
   */
  void onDismiss(StatusCard card);
}
