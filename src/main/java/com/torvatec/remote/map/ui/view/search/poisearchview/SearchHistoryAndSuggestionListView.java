/*
 * Lays out history and suggestion rows from a SearchHistoryAdapter as plain children of a linear
 * container, building every row up front instead of recycling views. A data-set observer is
 * registered on the adapter, and each row gets a HistoryItemViewClickListener built with its
 * position. A clear-history button is shown only when the adapter has entries and its last filter
 * query is empty.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;
import com.torvatec.remote.map.ui.view.adapter.SearchHistoryAdapter;

import us.bmw.remote.R;

public class SearchHistoryAndSuggestionListView extends BaseFrameLayout {

    private LinearLayout listContainer;
    private View clearHistoryButton;

    private OnHistoryItemClickListener itemClickListener;
    private HistoryDataSetObserver adapterObserver;
    /**
     * Package-private so ClearHistoryClickListener can reach it; null until setAdapter receives a
     * non-null adapter.
     */
    SearchHistoryAdapter adapter;

    public SearchHistoryAndSuggestionListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void initViews(AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.hero_map_fragment_history_suggestion_listview, this, true);

        listContainer =  findViewById(R.id.listView);

        clearHistoryButton = findViewById(R.id.clearHistoryBtn);
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

        updateClearButtonVisibility();
    }

    public void setOnItemClickListener(OnHistoryItemClickListener listener)
    {
        itemClickListener = listener;
    }

    public void setAdapter(SearchHistoryAdapter newAdapter)
    {
        // A null adapter is ignored entirely and the current one keeps its observer; the old
        // observer is unregistered only when a real replacement arrives.
        if (newAdapter != null && adapter != null && adapterObserver != null)
        {
            adapter.unregisterDataSetObserver(adapterObserver);
        }

        if (newAdapter != null)
        {
            adapter = newAdapter;
            adapterObserver = new HistoryDataSetObserver(this);
            adapter.registerDataSetObserver(adapterObserver);

            // Rows and button state are updated at once, without waiting for a data change.
            rebuildItems();
            updateClearButtonVisibility();
        }
    }

    final void rebuildItems()
    {
        // Old rows are removed first, so rebuilding never duplicates views.
        clearItems();

        if (adapter != null && adapter.getCount() != 0)
        {
            final int itemCount = adapter.getCount();
            for (int position = 0; position < itemCount; ++position)
            {
                // The position bound into each row's click listener is the index at build time, so
                // the rows have to be rebuilt whenever the data changes.
                final View childView = adapter.getViewAt(position);
                childView.setOnClickListener(new HistoryItemViewClickListener(this, position));
                listContainer.addView(childView);
            }
        }
    }

    /**
     * Returns false when nobody is listening; otherwise it fires an accessibility click event on
     * the view, if there is one, and then forwards the view and position.
     */
    final boolean dispatchItemClick(View view, int position)
    {
        boolean result;
        if (itemClickListener != null)
        {
            if (view != null)
            {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
            }

            itemClickListener.onItemClick(view, position);
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    private void clearItems()
    {
        listContainer.removeAllViews();
    }

    final void updateClearButtonVisibility()
    {
        // hide the clear history button if the adapter is not set,
        // or the adapter has no entries at all, or
        // the last query is not empty
        if (adapter != null && adapter.getCount() != 0 && !hasHistoryItems())
        {
            // For example, four entries with an empty or null last query show the button, while a
            // last query of "caf" hides it.
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
        else
        {
            clearHistoryButton.setVisibility(View.GONE);
        }
    }

    private boolean hasHistoryItems()
    {
        // true if the adapter's last query is not empty
        return (adapter != null && adapter.getLastQuery() != null && !(adapter.getLastQuery().isEmpty()));
    }
}
