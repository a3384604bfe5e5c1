/*
 * Handles the reply to the contact address lookup that MapManager.searchContact starts, and passes
 * it to MapManager.onPoisChanged as a full, not limited, result. A found address becomes a single
 * imported POI named after the searched contact. A null address or a failure passes null instead,
 * which makes onPoisChanged show the empty-search dialog.
 */
package com.torvatec.remote.map.manager;

import android.location.Address;

import com.torvatec.remote.util.PreferencesStore;
import com.velmeto.api.services.OnGeoCoderListener;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.ArrayList;
import java.util.List;

class GeocodeListener implements OnGeoCoderListener {
    final MapManager manager;
    private final String searchName;

    public GeocodeListener(MapManager manager,  String name) {
        this.manager = manager;
        this.searchName = name;
    }

    @Override
    public void onAddressEncoded(Address arg0) {

        //unused

    }

    @Override
    public void onGeocodeSearched(Address address) {
        if (address == null) {
            L.error("MapManager", "The Geocode Search result address is null");
            manager.onPoisChanged(null, false);
        } else {
            List<Poi> pois = new ArrayList<>();
            Poi poi = new Poi(Poi.PoiType.IMPORTED);
            poi.setLatitude(address.getLatitude());
            poi.setLongitude(address.getLongitude());
            // The street field gets the current stored search term, which is the same text that
            // searchContact geocoded.
            poi.setStreet(PreferencesStore.getPoiSearchTerm(manager.clusterManager));
            poi.setName(searchName);
            pois.add(poi);
            manager.onPoisChanged(pois, false);
        }
    }

    @Override
    public void onFailure(Exception arg0) {
        L.error("MapManager", "The Geocode Search Failed with exception: %s", arg0.toString());
        manager.onPoisChanged(null, false);
    }
}
