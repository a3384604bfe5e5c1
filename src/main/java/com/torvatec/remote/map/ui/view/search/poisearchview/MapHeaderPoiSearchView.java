/*
 * Read-only search bar variant: the editor cannot take focus, so a tap is passed to an outside
 * click listener instead of starting typing. It shows a provider hint and keeps the address-book
 * button visible while there is no term, and restoreState rebuilds the saved term and the
 * result-list button from stored state.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torvatec.remote.map.manager.PoiList;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.List;

import us.bmw.remote.R;

public class MapHeaderPoiSearchView extends BasePoiSearchView
{
    public MapHeaderPoiSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void applyViewState()
    {
        // use hint to show the search provider
        searchEditor.setFocusable(false);
        searchEditor.setFocusableInTouchMode(false);
        boolean isChinaEnv = EnvironmentConfig.getEnvironment(context).isChinaEnvironment();
        // Picks one of two hint strings depending on whether the configured environment is the
        // China one.
        int searchHintResId = isChinaEnv ? R.string.SID_CE_BCD_MAPAPPS_BAIDU : R.string.SID_CE_BCD_MAPAPPS_GOOGLE;
        searchEditor.setHint(searchHintResId);

        addressBookButton.setVisibility(VISIBLE);
        resultListButton.setVisibility(GONE);
    }

    @Override
    protected void onSearchEditorClicked(View view)
    {
        if (searchEditorClickListener != null)
        {
            // Does nothing until setSearchEditorClickListener has been called.
            searchEditorClickListener.onClick(view);
        }
    }

    @Override
    protected void onSearchCleared()
    {
        resultListButton.setVisibility(GONE);
        addressBookButton.setVisibility(VISIBLE);
    }

    public void restoreState()
    {
        String term = PreferencesStore.getPoiSearchTerm(context);
        if (term != null) {
            // A non-empty saved term hides the address-book button, so "cafe" hides it and ""
            // shows it.
            addressBookButton.setVisibility(term.length() > 0 ? GONE : VISIBLE);
            searchEditor.setText(term);
            refreshClearButton();
        }

        // check for POI search result state. If there are some poi the result list button should be visible
        PoiList poiListState = ServiceLocator.getInstance(context).getPoiList();
        // Without a POI list the button keeps its current visibility; with one, a single POI is
        // enough to show it, and an empty or null list hides it.
        if (poiListState != null) {
            List<Poi> pois = poiListState.getPois();
            if (pois != null && pois.size() > 0) {
                resultListButton.setVisibility(VISIBLE);
            }
            else {
                resultListButton.setVisibility(GONE);
            }
        }
    }
}
