/*
 * Map tap handler for a MapStatusCard that ignores the tapped point and switches the top toolbar
 * to its map tab.
 */
package com.torvatec.remote.cards.ui;

import android.support.v4.app.FragmentActivity;

import com.torvatec.remote.base.ui.actionbar.TopMenuFragment;
import com.velmeto.api.maps.VelmeTo.OnMapClickListener;
import com.velmeto.api.maps.model.LatLng;

import us.bmw.remote.R;

class MapStatusCardMapClickListener implements OnMapClickListener {

  final MapStatusCard card;

  MapStatusCardMapClickListener(MapStatusCard card) {
    this.card = card;
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // The card's context must be a FragmentActivity or the cast throws; the toolbar fragment may
    // be absent, which the null check covers.
    TopMenuFragment topToolbar = (TopMenuFragment) ((FragmentActivity) card.getContext())
        .getSupportFragmentManager().findFragmentById(R.id.topToolbarFragmentWrapper);
    if (topToolbar != null) {
      topToolbar.onTabIdClicked(R.id.tabMap);
    }
  }
}
