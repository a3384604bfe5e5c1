/*
 * Runnable behind PoiCommunication.searchPois. It first hands any stored charging stations to
 * listeners, then, when shouldUpdate or isRefresh holds, queries the POI search endpoint and
 * parses the JSON into a PoisContainer. The remote list replaces the local one when present; the
 * chosen list is stored and sent to listeners again, and cleanup runs last.
 */
package de.torvatec.android.remote.communication.poi;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.PoisContainer;

import java.util.List;

class SearchPoisTask implements Runnable {
  final PoiCommunication owner;
  final boolean isRefresh;
  final String lastQuery;
  final GeoAddress address;
  final double searchRadius;
  final int maxResults;

  SearchPoisTask(PoiCommunication owner, boolean isRefresh, String lastQuery, GeoAddress address, double searchRadius,
      int maxResults) {
    this.owner = owner;
    this.isRefresh = isRefresh;
    this.lastQuery = lastQuery;
    this.address = address;
    this.searchRadius = searchRadius;
    this.maxResults = maxResults;
  }

  public void run() {
    PoisContainer receivedPois = null;

    List<Poi> localPois = this.owner.getDataManager().getChargingStations();
    if (localPois != null) {
      this.owner.notifyListeners(localPois, true);
    }
    if ((owner.shouldUpdate()) || this.isRefresh)
      try {
        String encodedQuery = this.owner.encodeQuery(lastQuery);

        // With radius 5.0, query "coffee shop" and 20 results, the URL ends in
        // "&radius=5.0&query=coffee+shop&maxresults=20".
        HttpResponse response = this.owner.sendRequest(
            SslBaseHttpCommunication.HttpVerb.GET,
            this.owner.getServerConfig().getPoiUrl() + "pois/search?lat=" + address.getLatitude() + "&lon="
                + address.getLongitude() + "&radius=" + searchRadius + "&query=" + encodedQuery + "&maxresults="
                + maxResults, null);

        if ((response != null) && (response.getBody() != null) && (response.getBody().length() > 0)) {
          receivedPois = this.owner.gson.fromJson(response.getBody(), PoisContainer.class);
        }
      } catch (Exception exc) {
        this.owner.onCommunicationError("get", exc);
        L.logException(exc);
      }
    // If no remote result arrived, listeners receive the local list a second time, now with
    // fromLocalStorage false.
    List<Poi> pois = localPois;
    if (receivedPois != null) {
      pois = receivedPois.getPois();
    }
    if (pois != null) {
      this.owner.getDataManager().createOrUpdatePois(pois);
      this.owner.notifyListeners(pois, false);
    }
    this.owner.cleanup();
  }
}
