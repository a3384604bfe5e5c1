/*
 * Global layout listener that fits the card's map to its markers again each time the view tree is
 * laid out.
 */
package com.torvatec.remote.cards.ui;

import android.view.ViewTreeObserver;

final class MapStatusCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final MapStatusCard card;

  MapStatusCardLayoutListener(MapStatusCard card) {
    this.card = card;
  }

  @Override
  public void onGlobalLayout() {
    card.zoomMapToMarkers();
  }
}
