/*
 * Gives a LastMileStatusCard its start point from the last known position whenever a location
 * becomes available, then updates the start marker and fits the map to the markers. An unavailable
 * location clears the start point, and GPS being enabled is ignored.
 */
package com.torvatec.remote.cards.ui;

import android.location.Location;

import com.torvatec.remote.map.manager.LocationCallback;
import com.velmeto.api.maps.model.LatLng;

final class LastMileStatusCardLocationListener implements LocationCallback {

  final LastMileStatusCard card;

  LastMileStatusCardLocationListener(LastMileStatusCard card) {
    this.card = card;
  }

  @Override
  public void onLocationAvailable() {
    Location location = card.locationManager.getLastLocation();
    // A null last location is treated like an unavailable one, so the marker and zoom still
    // refresh.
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
