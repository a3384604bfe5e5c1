/*
 * Lists the titles of SearchHistoryManager's items in the order getAllItems returns them, one text
 * row each. A tapped row's title goes to the host activity when it implements HistoryItemListener;
 * otherwise the tap is ignored.
 */
package com.torvatec.remote.map.ui;

import android.support.v4.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torvatec.remote.map.data.SearchHistoryAndSuggestionItem;
import com.torvatec.remote.map.data.SearchHistoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab of the search history (newest first); a picked entry goes to the activity, a
 * HistoryItemListener.
 */
public class SearchHistoryFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built once when the activity is created, so history added later shows only after the
        // fragment is created again.
        List<String> terms = new ArrayList<String>();
        for (SearchHistoryAndSuggestionItem item : SearchHistoryManager.getInstance(getActivity()).getAllItems()) {
            terms.add(item.getTitle());
        }
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, terms));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row value is the title String the adapter was filled with; a host that does not
        // implement HistoryItemListener gets nothing.
        if (getActivity() instanceof HistoryItemListener) {
            ((HistoryItemListener) getActivity()).onHistoryItemSelected((String) l.getItemAtPosition(position));
        }
    }
}
