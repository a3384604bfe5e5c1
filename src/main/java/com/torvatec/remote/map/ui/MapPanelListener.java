/*
 * Keeps the map fragment's header and bar in step with the sliding panel: hidden while expanded,
 * shown when collapsed or anchored.
 */
package com.torvatec.remote.map.ui;

import com.torvatec.remote.map.ui.view.slidinguppanel.PanelStateListener;

class MapPanelListener
    implements PanelStateListener {

    MapPanelListener(MapFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onPanelExpanded() {
        fragment.hideHeaderAndBar();
        // The camera is offset for the panel only when it expands.
        fragment.expandPanel();
    }

    @Override
    public void onPanelCollapsed() {
        fragment.showHeaderAndBar();
        fragment.collapsePanel();
    }

    @Override
    public void onPanelAnchored() {
        // Anchoring only shows the header and bar and makes no panel call on the fragment.
        fragment.showHeaderAndBar();
    }

    final MapFragment fragment;
}
