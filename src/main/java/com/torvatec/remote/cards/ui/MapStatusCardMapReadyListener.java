/*
 * Passes the fragment's ready signal on to the card, together with the fragment's map and root
 * view.
 */
package com.torvatec.remote.cards.ui;

final class MapStatusCardMapReadyListener implements MapReadyCallback {

  final MapStatusCard card;

  MapStatusCardMapReadyListener(MapStatusCard card) {
    this.card = card;
  }

  @Override
  public void onMapReady(MapStatusFragment fragment) {
    card.onMapCreated(fragment.getMap(), fragment.getView());
  }
}
