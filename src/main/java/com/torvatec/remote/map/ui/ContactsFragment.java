/*
 * Shows contacts in a filterable list and reports choices to its host activity, which must
 * implement ContactSelectionListener. A ContactsLoader is created once on attach and later calls
 * back onContactsLoaded or onEmpty; onResume also pulls whatever the loader already holds, so the
 * list fills from whichever comes first. The loading flag decides whether the host hears
 * onContactsLoading or onContactsUpdated. Taps are sorted by address count: none shows a dialog,
 * one returns that address, several hand the whole contact on.
 */
package com.torvatec.remote.map.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.map.data.ContactAddressItem;
import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.manager.ContactsListener;
import com.torvatec.remote.map.manager.ContactsLoader;
import com.torvatec.remote.map.ui.view.adapter.SortedContactsAdapter;

import de.torvatec.android.common.util.L;

import java.util.ArrayList;
import java.util.List;

import us.bmw.remote.R;

public class ContactsFragment extends ListFragment implements AdapterView.OnItemClickListener, ContactsListener {
    private SortedContactsAdapter adapter;
    private TextView emptyView;
    private boolean loading = false;
    private ContactsLoader loader;
    private ContactSelectionListener listener;
    private ContactsFragmentSearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both views are looked up here because onViewCreated, which runs afterwards, hands them
        // to the list and the search view.
        View rootView = inflater.inflate(R.layout.subhero_map_search_history_contact_fragment, container, false);
        this.searchView = (ContactsFragmentSearchView) rootView.findViewById(R.id.contactsSearchView);
        // The search field stays unfocusable until showContacts finds rows to filter.
        this.searchView.setContactsSearchViewFocusable(false);
        this.emptyView = (TextView) rootView.findViewById(android.R.id.empty);
        this.emptyView.setText(R.string.SID_CE_COMMON_CONTACTS_NOTE_EMPTY);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty; rows arrive through showContacts.
        this.adapter = new SortedContactsAdapter(getActivity(), new ArrayList(0));
        setListAdapter(this.adapter);
        getListView().setOnItemClickListener(this);
        getListView().setEmptyView(this.emptyView);
        // The search view filters this same adapter, so text typed there narrows the list.
        this.searchView.setSortedContactsAdapter(this.adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // ContactSelectionListener.
        this.listener = (ContactSelectionListener) activity;
        // A reattached fragment keeps its loader, so loading starts only once per fragment
        // instance.
        if (this.loader == null) {
            this.loader = new ContactsLoader(activity, this);
            this.loader.startLoading();
            this.loading = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContacts();
    }

    private void finishLoading() {
        this.loading = false;
        // Tells the host that loading is over, also when no contacts were found.
        this.listener.onContactsUpdated();
    }

    @Override
    public void onStart() {
        super.onStart();
        getListView().setOnItemClickListener(this);
    }

    private void refreshContacts() {
        if (this.loader != null) {
            // Takes what the loader holds so far, which may be null or empty before loading ends.
            List<ContactItem> contacts = this.loader.getContacts();
            notifyLoadState();
            showContacts(contacts);
        }
    }

    private void notifyLoadState() {
        if (this.listener == null) {
            return;
        }
        // Example: on the first resume after attach, loading is still true, so the host gets
        // onContactsLoading.
        if (this.loading) {
            this.listener.onContactsLoading();
        } else {
            this.listener.onContactsUpdated();
        }
    }

    private void showContacts(List<ContactItem> aList) {
        int visibility = 0;
        // A null or empty list returns early without touching the adapter, so any rows already
        // shown stay, and only the search field loses focusability.
        if (aList == null || aList.size() == 0) {
            if (this.searchView != null) {
                this.searchView.setContactsSearchViewFocusable(false);
                return;
            }
            return;
        }
        this.adapter.setContacts(aList);
        if (this.searchView != null) {
            this.searchView.setContactsSearchViewFocusable(!this.adapter.isEmpty());
        }
        if (this.emptyView != null) {
            TextView textView = this.emptyView;
            if (!this.adapter.isEmpty()) {
                // 0 and 4 are View.VISIBLE and View.INVISIBLE: the empty note hides once the
                // adapter has rows.
                visibility = 4;
            }
            textView.setVisibility(visibility);
        }
    }

    private void showNoAddressDialog() {
        if (getActivity() != null) {
            new MessageDialog(getActivity(), R.string.SID_CE_BCD_SETTINGS_HEADLINE_INFO, R.string.SID_CE_COMMON_MOBILITY_POPUP_NOADDRESS_NOTE).show();
        }
    }

    @Override
    public void onContactsLoaded(List<ContactItem> aContactsList) {
        showContacts(aContactsList);
        // finishLoading runs after the rows are shown, so the host's onContactsUpdated comes with
        // the list already filled.
        finishLoading();
    }

    @Override
    public void onEmpty() {
        finishLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.adapter != null) {
            ContactItem contact = this.adapter.getContact(position);
            String contactName = this.adapter.getContactName(position);
            int aCount = 0;
            List<ContactAddressItem> addresses = contact.getAddresses();
            if (addresses != null) {
                aCount = addresses.size();
            }
            // Example: a contact with three addresses gives aCount 3 and goes to
            // onMultiAddressContactSelected; a null address list counts as 0 and shows the
            // no-address dialog.
            if (aCount <= 0) {
                showNoAddressDialog();
            } else if (aCount > 1) {
                if (this.listener != null) {
                    L.info("ContactsFragment", "A contact (%s) with multi address is selected!", contactName);
                    this.listener.onMultiAddressContactSelected(contact);
                }
            } else {
                ContactAddressItem address = addresses.get(0);
                // Exactly one address: it is passed on unless that entry is null or no listener is
                // set.
                if (this.listener != null && address != null) {
                    L.info("ContactsFragment", "A contact (%s) with single address is selected!", contactName);
                    this.listener.onContactAddressSelected(contactName, address);
                }
            }
        }
    }
}
