/*
 * Sits between the search view and the listener set on the fragment from outside, relaying each
 * search-view event to it. Selecting a POI and submitting a text search also close the fragment
 * after notifying; clear, result-list and address-book events leave it open. With no outside
 * listener set, every event is dropped and the fragment stays open.
 */
package com.torvatec.remote.map.ui.view.search;

import com.torvatec.remote.map.ui.view.search.poisearchview.PoiSearchViewListener;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.model.dto.Poi;

class PoiSearchForwarder implements PoiSearchViewListener
{
    final SearchFragment fragment;

    PoiSearchForwarder(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPoiSelected(Poi selectedPoi)
    {
        if (fragment.poiListener != null)
        {
            Logger.debug("SearchFragment", ("**onPoiSelected: POI.Name: " + selectedPoi.getName()));
            fragment.poiListener.onPoiSelected(selectedPoi);
            // Popping comes after the notification, so the listener receives the selection before
            // the fragment is removed.
            fragment.popFromBackStack();
        }
    }

    @Override
    public void onClearClicked()
    {
        if (fragment.poiListener != null)
        {
            fragment.poiListener.onClearClicked();
        }
    }

    @Override
    public void onTextSearch()
    {
        if (fragment.poiListener != null)
        {
            fragment.poiListener.onTextSearch();
            fragment.popFromBackStack();
        }
    }

    @Override
    public void onResultListClicked()
    {
        if (fragment.poiListener != null)
        {
            fragment.poiListener.onResultListClicked();
        }
    }

    @Override
    public void onAddressBookClicked()
    {
        if (fragment.poiListener != null)
        {
            fragment.poiListener.onAddressBookClicked();
        }
    }
}
