package com.torvatec.remote.map.ui.view.poidetail;

/**
 * Told by the POI panel when its page and size settle, and when it is closed.
 */
public interface PageSettledListener {

    /**
     * currentIndex is the position of the POI shown within the list given to the panel.
     */
    void updatePoiDetail(boolean isExpanded, int currentIndex);

    /**
     * PoiSlidingPanelFragment calls this only when setExpanded closes an open panel.
     */
    void onPoiPanelClosed();
}
