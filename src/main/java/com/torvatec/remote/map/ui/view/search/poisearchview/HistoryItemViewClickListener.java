package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.view.View;

/**
 * Click on one row of the history and suggestion list; hands its position to the list view.
 */
class HistoryItemViewClickListener implements View.OnClickListener {
    final SearchHistoryAndSuggestionListView listView;
    /**
     * Fixed when the row is built; rows rebuilt later need new listeners to report their new
     * position.
     */
    final int position;

    HistoryItemViewClickListener(SearchHistoryAndSuggestionListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listView.dispatchItemClick(view, position);
    }
}
