/*
 * Receives callbacks from the local search service created in the fragment's onResume. Only
 * onError updates the screen: it reads the latest result from the DataManager cache rather than
 * from the callback, replaces the adapter's POI suggestions with it and re-filters by the
 * callback's query. The other callbacks only log.
 */
package com.torvatec.remote.map.ui.view.search;

import com.torvatec.remote.map.ui.view.search.suggestion.PoiSuggestionItem;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.communication.localsearch.LocalSearchListener;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.LocalSearchResultList;

import java.util.List;

class SearchSuggestionListener implements LocalSearchListener
{
    final SearchFragment fragment;

    private final String tag = "SearchSuggestionListener";

    SearchSuggestionListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onStarted()
    {
        Logger.info(tag, "  :: onLocalSearchStarted()");
    }

    @Override
    public void onError(String query)
    {
        Logger.info(tag, "  :: onLocalSearchFinished()");
        LocalSearchResultList lastResult = DataManager.getInstance(fragment.getActivity()).getLocalSearchResult();
        // A result without POIs yields an empty list, which clears the earlier POI suggestions.
        List<PoiSuggestionItem> resultList = fragment.toSuggestionItems(lastResult.getPois());
        fragment.suggestionAdapter.setPoiSuggestions(resultList);

        // refresh the current filter
        fragment.suggestionAdapter.getFilter().filter(query, null);
    }

    @Override
    public void onFailure()
    {
        Logger.info(tag, "  :: onNoInternetConnection()");
    }

    @Override
    public void onLogout()
    {
        Logger.info(tag, "  :: onAuthenticationError()");
    }
}
