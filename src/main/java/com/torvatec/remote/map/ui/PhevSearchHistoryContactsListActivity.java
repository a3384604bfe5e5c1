/*
 * Hosts tabs for search history and contacts and returns the user's choice to its caller. A
 * history pick stores the term in preferences and in the history database and finishes with result
 * 201. A contact with one address finishes with 202 and the address as text. A contact with
 * several addresses first opens PhevContactMultiAddressesActivity with request 3, and its result
 * is fed back into the same single-address path.
 */
package com.torvatec.remote.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.map.data.ContactAddressItem;
import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.data.SearchHistoryManager;
import com.torvatec.remote.util.PoiDisplayUtils;
import com.torvatec.remote.util.PreferencesStore;

import us.bmw.remote.R;

public class PhevSearchHistoryContactsListActivity extends BaseActivity implements ContactSelectionListener, HistoryItemListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_map_search_history_contacts);
        TabLayout tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new SearchHistoryPagerAdapter(this, getSupportFragmentManager()));
        // The tabs take their titles and pages from the pager adapter set just before.
        tabs.setupWithViewPager(viewPager);
        setActionBarTitle(R.string.SID_CE_COMMON_MOBILITY_LOCALSEARCH_LAST_SEARCHED);
        setTitle(R.string.SID_CE_COMMON_MOBILITY_LOCALSEARCH_LAST_SEARCHED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 3 is handled; a canceled pick or missing extras leaves this screen open.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            String contactName = data.getStringExtra("contact_name");
            ContactAddressItem contactAddress = (ContactAddressItem) data.getSerializableExtra("contact_address");
            if (contactName != null && contactAddress != null) {
                onContactAddressSelected(contactName, contactAddress);
            }
        }
    }

    @Override
    public void onContactsLoading() {
    }

    @Override
    public void onContactsUpdated() {
    }

    @Override
    public void onContactAddressSelected(String contactName, ContactAddressItem contactAddressItem) {
        // The address is flattened to one string; the caller gets that string, not the
        // ContactAddressItem.
        String addressString = PoiDisplayUtils.getConcatenatedAddress(contactAddressItem);
        // The concatenated address is what saveContactName stores as the search term; it is not
        // added to the history database.
        saveContactName(addressString);
        Intent intent = new Intent();
        intent.putExtra("contact_name", contactName);
        intent.putExtra("contact_address", addressString);
        // 202 marks a contact result and 201 a history result, so the caller can tell them apart.
        setResult(202, intent);
        finish();
    }

    @Override
    public void onMultiAddressContactSelected(ContactItem contact) {
        Intent intent = new Intent(this, PhevContactMultiAddressesActivity.class);
        intent.putExtra("multi_addresses_contact_item", contact);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onHistoryItemSelected(String itemName) {
        // Null or empty names are ignored and the screen stays open.
        if (itemName != null && !itemName.isEmpty()) {
            saveSearchTerm(itemName);
            setResult(201);
            finish();
        }
    }

    private void saveSearchTerm(String searchTerm) {
        PreferencesStore.setPoiSearchTerm(this, searchTerm);
        // An equal stored item only has its date refreshed, so repeated terms do not pile up.
        SearchHistoryManager.getInstance(this).addSearchTerm(searchTerm);
    }

    private void saveContactName(String contactName) {
        PreferencesStore.setPoiSearchTerm(this, contactName);
    }
}
