package com.torvatec.remote.map.ui.view.slidinguppanel;

/**
 * Told when the sliding panel settles in a state.
 */
public interface PanelStateListener {

    /**
     * SlidingUpPanelLayout calls these only from settle: after a drag, or collapsePanel(true).
     * showPanel and hidePanel stay silent.
     */
    void onPanelExpanded();

    void onPanelCollapsed();

    void onPanelAnchored();
}
