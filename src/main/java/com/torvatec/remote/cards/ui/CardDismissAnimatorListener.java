/*
 * Once a card's dismiss animation ends, hands the card to its dismiss listener, if one is set, and
 * then moves the card back to zero horizontal offset.
 */
package com.torvatec.remote.cards.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class CardDismissAnimatorListener extends AnimatorListenerAdapter {

  final StatusCard card;

  CardDismissAnimatorListener(StatusCard card) {
    this.card = card;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (card.dismissListener != null) {
      card.dismissListener.onDismiss(card);
    }
    // Reset the translation.
    card.setTranslationX(0.0f);
  }
}
