/*
 * Editable search bar used inside the search fragment. It passes each text change to the
 * registered SearchTextListeners and acts as the item-click listener of the history and suggestion
 * list it is bound to, turning a tapped row into editor text and then a submit. POI suggestion
 * rows are converted into a Poi and submitted as a selection; every other row becomes a plain text
 * search.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import com.torvatec.remote.map.data.SearchHistoryAndSuggestionItem;
import com.torvatec.remote.map.ui.view.adapter.SearchHistoryAdapter;
import com.torvatec.remote.map.ui.view.search.suggestion.ContactSuggestionItem;
import com.torvatec.remote.map.ui.view.search.suggestion.PoiSuggestionItem;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.PoiSenderContainer.Poi2Car;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchFragmentPoiSearchView extends BasePoiSearchView implements OnHistoryItemClickListener
{
    private SearchHistoryAndSuggestionListView historyListView;
    /**
     * Copy-on-write, so listeners can be added or removed while a change is being dispatched.
     */
    private List<SearchTextListener> searchTextListeners = new CopyOnWriteArrayList<>();
    private SearchHistoryAdapter suggestionAdapter;

    public SearchFragmentPoiSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void applyViewState()
    {
        searchEditor.setFocusable(true);
        searchEditor.setFocusableInTouchMode(true);
        // Puts back the term saved by the last submit, or nothing after the clear button has wiped
        // it.
        String term = PreferencesStore.getPoiSearchTerm(context);
        searchEditor.setText(term);

        addressBookButton.setVisibility(GONE);
    }

    @Override
    protected void onSearchEditorClicked(View view)
    {
        // Tapping the editor again removes the progress spinner left by a submit so editing can
        // continue.
        hideProgress();
    }

    @Override
    protected void onSearchCleared()
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        super.afterTextChanged(s);
        // If this runs during the superclass constructor, the field initializers have not run yet
        // and the list is null; in that case it is created here.
        if(searchTextListeners == null){
            searchTextListeners = new CopyOnWriteArrayList<>();
        }

        for(SearchTextListener listener : searchTextListeners)
        {
            // Each listener gets the full current text, not the changed range; SearchFragment uses
            // it for filtering and for the delayed search.
            listener.onTextChanged(s.toString());
        }
    }

    public void setShowListView(SearchHistoryAndSuggestionListView historyListView)
    {
        this.historyListView = historyListView;
        // This view receives the row clicks, so a tap on the list arrives in onItemClick below.
        this.historyListView.setOnItemClickListener(this);
        bindAdapter();
    }

    private void bindAdapter()
    {
        if (historyListView != null)
        {
            suggestionAdapter = SearchHistoryAdapter.getInstance(context);
            // setAdapter on the list registers its observer and builds the rows immediately.
            historyListView.setAdapter(suggestionAdapter);
        }
    }

    @Override
    public void onItemClick(View view, int position)
    {
        if(suggestionAdapter != null)
        {
            SearchHistoryAndSuggestionItem listItem = suggestionAdapter.getEntry(position);
            // Get search Title as String
            String searchString = listItem.getTitle();
            // Setting the text fires afterTextChanged, so the text listeners filter and may
            // schedule a remote search before the submit below.
            searchEditor.setText(searchString);

            if(listItem instanceof ContactSuggestionItem)
            {
                // Contact rows prefer the address subtitle, such as "Berlin, Main St", and fall
                // back to the name when the contact has no address.
                if (!"".equals(listItem.getSubtitle()))
                {
                    searchEditor.setText(listItem.getSubtitle());
                }
                else
                {
                    searchEditor.setText(listItem.getTitle());
                }

            }

            if(listItem instanceof PoiSuggestionItem)
            {
                Poi2Car car = ((PoiSuggestionItem)listItem).getCar();
                // Copies the suggestion's fields into a new Poi of undefined type; the street
                // number is left empty.
                Poi poi = new Poi(Poi.PoiType.UNDEFINED);
                poi.setEmail(car.getEmail());
                poi.setWeb(car.getWeb());
                poi.setLocation(car.getLat(), car.getLon());
                poi.setDescription(car.getDescription());
                poi.setStreet(car.getStreet());
                poi.setStreetNumber("");
                poi.setCity(car.getCity());
                poi.setPostalCode(car.getPostalCode());
                poi.setCountry(car.getCountry());
                poi.setRating(car.getRating());
                poi.setAdditionalInfo(car.getAdditionalInfo());
                poi.setOrganization(car.getOrganization());
                poi.setRegion(car.getRegion());
                poi.setPhoneNumbers(car.getPhoneNumbers());
                poi.setCategory(car.getCategory());
                poi.setName(car.getName());
                // The POI is passed on only if the editor now holds non-empty text, since
                // submitSearch ignores an empty query.
                submitSearch(poi);
            }
            else
            {
                // Any other row type is submitted as a text search on the text just set.
                submitEmptySearch();
            }
        }
    }

    public void addSearchTextListener(SearchTextListener listener){
        // Null and already-registered listeners are ignored, so a second add does not double the
        // notifications.
        if(listener != null && !searchTextListeners.contains(listener)){
            searchTextListeners.add(listener);
        }
    }

    public void removeSearchTextListener(SearchTextListener listener){
        if(listener != null){
            searchTextListeners.remove(listener);
        }
    }
}
