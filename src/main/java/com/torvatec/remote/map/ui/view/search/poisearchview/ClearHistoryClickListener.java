/*
 * Clear-history button handler: asks the list view's bound adapter to clear all entries, and does
 * nothing if no adapter has been set yet.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener
{
    final SearchHistoryAndSuggestionListView listView;

    ClearHistoryClickListener(SearchHistoryAndSuggestionListView view)
    {
        this.listView = view;
    }

    @Override
    public void onClick(View view)
    {
        if (listView.adapter != null)
        {
            listView.adapter.clearAll();
        }
    }
}
