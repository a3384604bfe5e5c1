/*
 * Search screen shown over a parent fragment: a search view on top, a history and suggestion list
 * below, and three suggestion sources feeding one shared adapter. Typed text flows from the search
 * view to onTextChanged, which filters the adapter and, for three or more characters, schedules a
 * delayed remote search whose results come back through SearchSuggestionListener; contacts come
 * back through ContactListener. onResume wires the helpers and listeners and onStop detaches
 * several of them, so the helper classes read the package-private fields between those calls. Each
 * close path shown pops the fragment's tagged entry from the parent's child back stack.
 */
package com.torvatec.remote.map.ui.view.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.data.SearchHistoryManager;
import com.torvatec.remote.map.manager.ContactsListener;
import com.torvatec.remote.map.manager.ContactsLoader;
import com.torvatec.remote.map.ui.view.adapter.SearchHistoryAdapter;
import com.torvatec.remote.map.ui.view.search.suggestion.ContactSuggestionItem;
import com.torvatec.remote.map.ui.view.search.suggestion.PoiSuggestionItem;
import com.torvatec.remote.map.ui.view.search.poisearchview.PoiSearchViewListener;
import com.torvatec.remote.map.ui.view.search.poisearchview.SearchFragmentPoiSearchView;
import com.torvatec.remote.map.ui.view.search.poisearchview.SearchHistoryAndSuggestionListView;
import com.torvatec.remote.map.ui.view.search.poisearchview.SearchTextListener;

import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.localsearch.LocalSearchService;
import de.torvatec.android.remote.model.dto.PoiSenderContainer.Poi2Car;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.bmw.remote.R;

public class SearchFragment extends BaseFragment implements View.OnTouchListener, SearchTextListener {

    private final int maxSuggestionCount = 20;

    /**
     * Shared with the helper listeners in this package; assigned in onResume, so it is null before
     * the first resume.
     */
    SearchHistoryAdapter suggestionAdapter;
    /**
     * Outside receiver of search-view events, reached through PoiSearchForwarder; while it is null
     * those events are ignored.
     */
    PoiSearchViewListener poiListener;
    private SearchFragmentPoiSearchView searchView;
    private SearchHistoryAndSuggestionListView historyListView;
    /**
     * Recreated on each resume with a fresh SearchSuggestionListener; DelayedSearchTask calls
     * startSearch on it.
     */
    LocalSearchService communicationService;
    private SearchSuggestionListener suggestionListener;
    /**
     * Queues the delayed searches; onTextChanged clears everything queued on it before posting, so
     * at most one search is pending at a time.
     */
    private Handler handler = new Handler();
    private ContactsListener contactListener;
    /**
     * Created together with the fragment so it exists before onCreateView hands it to the search
     * view.
     */
    private PoiSearchViewListener poiSearchListener = new PoiSearchForwarder(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentPage = inflater.inflate(R.layout.hero_map_fragment_search_fragment, null);

        searchView = fragmentPage.findViewById(R.id.poiSearchView);

        searchView.setOnPoiSearchViewListener(poiSearchListener);

        fragmentPage.findViewById(R.id.poiSearchCancelBtn).setOnClickListener(new CancelClickListener(this));
        fragmentPage.findViewById(R.id.poiSearchBelowClickArea).setOnClickListener(new BelowClickListener(this));

        historyListView = fragmentPage.findViewById(R.id.historySuggestionList);
        return fragmentPage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting hides a progress bar that a previous submit may have left showing.
        searchView.reset();
        // Binding the list view also installs the adapter on it and makes the search view the
        // list's item-click listener.
        searchView.setShowListView(historyListView);
        searchView.requestSearchFocus();

        suggestionAdapter = SearchHistoryAdapter.getInstance(getActivity());
        suggestionListener = new SearchSuggestionListener(this);
        // A new listener and service are created on every resume; onStop removes this listener
        // from the service again.
        communicationService = CommunicationFactory.createLocalSearchCommunication(getActivity(),suggestionListener);

        // addSearchTextListener skips duplicates, so repeated resumes register this fragment only
        // once.
        searchView.addSearchTextListener(this);

        contactListener = new ContactListener(this);
        // The loader reports back through ContactListener, which fills the adapter's contact
        // suggestions.
        new ContactsLoader(getActivity(), contactListener).startLoading();

        // reload all the search history items
        suggestionAdapter.setHistoryItems(SearchHistoryManager.getInstance(getActivity()).getAllItems());
        suggestionAdapter.getFilter().filter("", null);
    }

    @Override
    public void onStop() {
        // A search already queued on the handler can still run after this; DelayedSearchTask
        // checks isAdded before searching.
        searchView.hideKeyboard();
        communicationService.removeListener(suggestionListener);
        searchView.removeSearchTextListener(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registering onTouch on the root makes it consume every touch on the page background, so
        // those touches do not reach views behind the fragment.
        view.setOnTouchListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    public void popFromBackStack() {
        // 1: pop inclusive of the tagged entry
        getParentFragment().getChildFragmentManager().popBackStack(getBackStackTag(), 1);
    }

    /**
     * Static so the tag is available without an instance; it yields "phev:SearchFragment", the
     * entry popFromBackStack pops to.
     */
    public static String getBackStackTag() {
        return "phev:" + SearchFragment.class.getSimpleName();
    }

    /**
     * Must be set for selections and text searches to close the fragment, because
     * PoiSearchForwarder drops events while this is null.
     */
    public void setPoiSearchListener(PoiSearchViewListener poiListener) {
        this.poiListener = poiListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Returns a new mutable list in every case: empty for null or empty input, otherwise one
     * PoiSuggestionItem per entry in order, so three results give three items.
     */
    List<PoiSuggestionItem> toSuggestionItems(List<Poi2Car> cars) {
        List<PoiSuggestionItem> items;
        if(cars != null && !cars.isEmpty())
        {
            items = new ArrayList<>(cars.size());
            for(Poi2Car car : cars)
            {
                items.add(new PoiSuggestionItem(car));
            }
        }
        else
        {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Same conversion for contacts; null or empty input gives an empty list rather than null.
     */
    final List<ContactSuggestionItem> toContactItems(List<ContactItem> contactItemList) {
        List<ContactSuggestionItem> contactItems = new ArrayList<>();
        if(contactItemList != null && !contactItemList.isEmpty()){
            for(ContactItem contactItem : contactItemList){
                contactItems.add(new ContactSuggestionItem(contactItem));
            }
         }
        return contactItems;
    }

    @Override
    public void onTextChanged(String queryString) {
        // Cancelling any pending search first debounces typing: entering "caf" and then "cafe"
        // within a second leaves only the "cafe" search, which runs one second after the last
        // change.
        handler.removeCallbacksAndMessages(null);
        // The local filter runs on every change, whatever the length of the text.
        suggestionAdapter.getFilter().filter(queryString, null);
        // search when length is above or equal to 3
        if (queryString.length() >= 3)
        {
            // clear the previous POI suggestions
            suggestionAdapter.setPoiSuggestions(new CopyOnWriteArrayList<>());
            // The fragment and the query are captured now; the map position is read only when the
            // task runs.
            handler.postDelayed(new DelayedSearchTask(this,queryString), 1000);
        }
    }
}
