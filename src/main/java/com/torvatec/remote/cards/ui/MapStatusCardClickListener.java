/*
 * Click handler that opens Autonavi for a China-hub card and Google Maps for any other card, and
 * does nothing when that app isn't installed.
 */
package com.torvatec.remote.cards.ui;

import android.view.View;

class MapStatusCardClickListener implements View.OnClickListener {

  final MapStatusCard card;

  MapStatusCardClickListener(MapStatusCard card) {
    this.card = card;
  }

  @Override
  public void onClick(View v) {
    if (card.isChinaHub) {
      if (card.isAutonaviInstalled()) {
        card.startAutonaviApp();
      }
    } else {
      if (card.isGoogleMapsInstalled()) {
        card.startGoogleMapsApp();
      }
    }
  }
}
