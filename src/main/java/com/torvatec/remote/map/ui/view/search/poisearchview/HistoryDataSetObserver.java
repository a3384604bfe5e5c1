/*
 * Relays adapter changes and invalidations to the list view, which rebuilds its rows and updates
 * its clear button each time.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.database.DataSetObserver;

/**
 * Rebuilds the history and suggestion list when its adapter's entries change.
 */
class HistoryDataSetObserver extends DataSetObserver {
    final SearchHistoryAndSuggestionListView listView;

    HistoryDataSetObserver(SearchHistoryAndSuggestionListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.rebuildItems();
        listView.updateClearButtonVisibility();
    }

    @Override
    public void onInvalidated() {
        // Invalidation triggers the same rebuild, so both signals keep the list in step.
        onChanged();
    }
}
