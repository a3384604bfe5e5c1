package com.torvatec.remote.map.ui.view.search.poisearchview;

/**
 * What the map's presenter does for the search bar, beyond the bar's own callbacks.
 */
public interface PoiSearchViewCallback extends PoiSearchViewListener
{
    /**
     * Searches POIs around the map's current camera target.
     */
    void searchPoisAtCamera();
    void setLocationEnabled(boolean enabled);
}
