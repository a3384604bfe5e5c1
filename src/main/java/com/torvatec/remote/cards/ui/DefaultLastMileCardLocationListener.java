/*
 * Sets a DefaultLastMileCard's start point from the location manager's last known position, then
 * refreshes the start marker and the map zoom. Losing the location clears the start point, and GPS
 * being enabled does nothing.
 */
package com.torvatec.remote.cards.ui;

import android.location.Location;

import com.torvatec.remote.map.manager.LocationCallback;
import com.velmeto.api.maps.model.LatLng;

final class DefaultLastMileCardLocationListener implements LocationCallback {

  final DefaultLastMileCard card;

  DefaultLastMileCardLocationListener(DefaultLastMileCard card) {
    this.card = card;
  }

  @Override
  public void onLocationAvailable() {
    Location location = card.locationManager.getLastLocation();
    // Being told a location is available can still give no last location; that case also clears
    // the start point.
    if (location != null) {
      card.setStartLocation(new LatLng(location.getLatitude(), location.getLongitude()));
    } else {
      card.setStartLocation(null);
    }
    card.updateStartMarker();
    card.zoomMapToMarkers();
  }

  @Override
  public void onGpsEnabled() {}

  @Override
  public void onLocationUnavailable() {
    card.setStartLocation(null);
    card.updateStartMarker();
    card.zoomMapToMarkers();
  }
}
