package com.torvatec.remote.map.ui;

import com.torvatec.remote.map.ui.view.slidinguppanel.PanelStateListener;

/**
 * Map buttons and the search view are hidden only when the panel is fully expanded; collapsing or
 * anchoring shows them again.
 */
class MapPanelListener
    implements PanelStateListener {

    MapPanelListener(MapFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onPanelExpanded() {
        fragment.hideMapButtons();
        fragment.hideSearchView();
        // Panel content is refreshed only when the panel expands.
        fragment.refreshPanelContent();
    }

    @Override
    public void onPanelCollapsed() {
        fragment.showMapButtons();
        fragment.showSearchView();
    }

    @Override
    public void onPanelAnchored() {
        fragment.showMapButtons();
        fragment.showSearchView();
    }

    final MapFragment fragment;
}
