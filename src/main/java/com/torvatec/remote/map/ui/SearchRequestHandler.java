/*
 * Forwards the map's search request to the container fragment, which adds the search fragment on
 * top unless it is already added.
 */
package com.torvatec.remote.map.ui;

class SearchRequestHandler implements SearchRequestListener {
    final MapTopLevelFragment owner;

    SearchRequestHandler(MapTopLevelFragment mapTopLevelFragment) {
        owner = mapTopLevelFragment;
    }

    @Override
    public void onSearchRequested() {
        owner.showSearchFragment();
    }
}
