/*
 * Relays search-view events to the map fragment, which is looked up again for each event. A new
 * text search or the clear button resets the map's search, and a picked POI is shown on the map.
 * Result-list and address-book clicks do nothing here.
 */
package com.torvatec.remote.map.ui;

import com.torvatec.remote.map.ui.view.search.poisearchview.PoiSearchViewListener;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.Poi;

class PoiSearchListener implements PoiSearchViewListener {
    final MapTopLevelFragment owner;

    PoiSearchListener(MapTopLevelFragment mapTopLevelFragment) {
        owner = mapTopLevelFragment;
    }

    @Override
    public void onTextSearch() {
        MapFragment mapFragment = owner.findMapFragment();
        if (mapFragment != null) {
            mapFragment.resetSearch();
        }
    }

    @Override
    public void onPoiSelected(Poi aSelectedPoi) {
        // The name is logged before the map lookup, so aSelectedPoi must be non-null.
        L.debug("MapTopLevelFragment", "onPoiSelected: POI.Name = %s", aSelectedPoi.getName());
        MapFragment mapFragment = owner.findMapFragment();
        if (mapFragment != null) {
            mapFragment.showPoi(aSelectedPoi);
        }
    }

    @Override
    public void onClearClicked() {
        MapFragment mapFragment = owner.findMapFragment();
        if (mapFragment != null) {
            mapFragment.resetSearch();
        }
    }

    @Override
    public void onResultListClicked() {
    }

    @Override
    public void onAddressBookClicked() {
    }

}
