/*
 * Callbacks a search view raises for POI selection, clearing, text search, result-list taps and
 * address-book taps.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import de.torvatec.android.remote.model.dto.Poi;

public interface PoiSearchViewListener
{
    void onPoiSelected(Poi selectedPoi);
    void onClearClicked();
    void onTextSearch();
    void onResultListClicked();
    void onAddressBookClicked();
}
