/*
 * Keeps one shared, lazily created adapter that merges three sources into the list the search page
 * shows. History items and contact suggestions are kept when their title contains the query,
 * ignoring case, while POI suggestions are always appended in full. The setters only replace the
 * sources; the shown entries change when the filter publishes a result or when clearAll rebuilds
 * them with the last query.
 */
package com.torvatec.remote.map.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torvatec.remote.map.data.SearchHistoryAndSuggestionItem;
import com.torvatec.remote.map.data.SearchHistoryManager;
import com.torvatec.remote.map.ui.view.search.suggestion.ContactSuggestionItem;
import com.torvatec.remote.map.ui.view.search.suggestion.PoiSuggestionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One list for the search page: the search history and the contact suggestions whose title
 * contains the last query (ignoring case), then the POI suggestions found for it. Shared by the
 * search views through getInstance.
 */
public class SearchHistoryAdapter extends BaseAdapter implements Filterable {

    /**
     * Created on the first getInstance call and returned to every later caller, whatever context
     * they pass.
     */
    private static SearchHistoryAdapter instance;

    private final Context context;
    private List<SearchHistoryAndSuggestionItem> historyItems = new ArrayList<SearchHistoryAndSuggestionItem>();
    private List<? extends SearchHistoryAndSuggestionItem> poiSuggestions = new ArrayList<PoiSuggestionItem>();
    private List<ContactSuggestionItem> contactSuggestions = new ArrayList<ContactSuggestionItem>();
    /**
     * The rows actually shown, in order: matching history, then matching contacts, then all POI
     * suggestions. getCount, getItem and getView all read this list.
     */
    private List<SearchHistoryAndSuggestionItem> entries = new ArrayList<SearchHistoryAndSuggestionItem>();
    private String lastQuery = "";
    private final Filter filter = new EntryFilter();

    private SearchHistoryAdapter(Context context) {
        // The application context is kept, since the static instance stays alive after the screen
        // that created it.
        this.context = context.getApplicationContext();
    }

    public static synchronized SearchHistoryAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryAdapter(context);
        }
        return instance;
    }

    /**
     * Replaces the history source without rebuilding the entries, so the change shows only after
     * the next filter run or clearAll. Null stands for an empty history.
     */
    public void setHistoryItems(List<SearchHistoryAndSuggestionItem> items) {
        historyItems = items != null ? items : new ArrayList<SearchHistoryAndSuggestionItem>();
    }

    public void setPoiSuggestions(List<? extends SearchHistoryAndSuggestionItem> items) {
        poiSuggestions = items != null ? items : new ArrayList<PoiSuggestionItem>();
    }

    public void setContactSuggestions(List<ContactSuggestionItem> items) {
        contactSuggestions = items != null ? items : new ArrayList<ContactSuggestionItem>();
    }

    /**
     * Deletes the stored search history and drops it from the list.
     */
    public void clearAll() {
        SearchHistoryManager.getInstance(context).clearAll();
        historyItems = new ArrayList<SearchHistoryAndSuggestionItem>();
        // Recomputes the entries at once with the last query instead of waiting for a filter run.
        // The cleared history disappears straight away while contacts and POI suggestions stay.
        entries = matching(lastQuery);
        notifyDataSetChanged();
    }

    public String getLastQuery() {
        return lastQuery;
    }

    public SearchHistoryAndSuggestionItem getEntry(int position) {
        return entries.get(position);
    }

    public View getViewAt(int position) {
        // Builds a fresh row with no recycled view and no parent.
        return getView(position, null, null);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        SearchHistoryAndSuggestionItem entry = getEntry(position);
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        title.setText(entry.getTitle());
        title.setCompoundDrawablesWithIntrinsicBounds(entry.getIconResId(), 0, 0, 0);
        ((TextView) view.findViewById(android.R.id.text2)).setText(entry.getSubtitle());
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    List<SearchHistoryAndSuggestionItem> matching(String query) {
        // A null query acts as empty, and an empty needle matches every item in contains.
        String needle = query != null ? query.toLowerCase(Locale.getDefault()) : "";
        List<SearchHistoryAndSuggestionItem> result = new ArrayList<SearchHistoryAndSuggestionItem>();
        for (SearchHistoryAndSuggestionItem item : historyItems) {
            if (contains(item, needle)) {
                result.add(item);
            }
        }
        for (SearchHistoryAndSuggestionItem item : contactSuggestions) {
            if (contains(item, needle)) {
                result.add(item);
            }
        }
        // POI suggestions skip the title test and are all appended after history and contacts.
        result.addAll(poiSuggestions);
        return result;
    }

    private static boolean contains(SearchHistoryAndSuggestionItem item, String needle) {
        // The needle "ber" matches the title "Berlin Mitte" after lowercasing. An item with a null
        // title matches only the empty needle.
        return needle.isEmpty() || (item.getTitle() != null && item.getTitle().toLowerCase(Locale.getDefault()).contains(needle));
    }

    /**
     * Filters on a worker thread and publishes the entries on the UI thread.
     */
    private class EntryFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The result is computed here, but entries and lastQuery are replaced only in
            // publishResults.
            List<SearchHistoryAndSuggestionItem> found = matching(constraint != null ? constraint.toString() : "");
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The query is stored together with its result so that clearAll can recompute the
            // entries for the same text.
            lastQuery = constraint != null ? constraint.toString() : "";
            entries = (List<SearchHistoryAndSuggestionItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
