/*
 * Lists every address of one contact so the user can pick one. The contact arrives as a
 * serializable intent extra from PhevSearchHistoryContactsListActivity, which starts this screen
 * with request code 3 and reads contact_name and contact_address back from its result. Views are
 * found in onCreate and filled in onStart.
 */
package com.torvatec.remote.map.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.map.data.ContactAddressItem;
import com.torvatec.remote.map.data.ContactItem;

import java.util.List;

import us.bmw.remote.R;

public class PhevContactMultiAddressesActivity extends BaseActivity {
    ContactItem contact;
    private ListView addressList;
    private TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subhero_map_contact_multi_addresses_activity);
        this.nameView = (TextView) findViewById(R.id.contactName);
        this.addressList = (ListView) findViewById(R.id.multiAddressesList);
        setActionBarTitle(R.string.SID_CE_COMMON_MOBILITY_LOCATIONS_BTN_CONTACTS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        if (intent != null) {
            // Re-read on every start; a missing extra leaves contact null, and the name and list
            // are then left unfilled.
            this.contact = (ContactItem) intent.getSerializableExtra("multi_addresses_contact_item");
        }
        showContactName();
        showAddresses();
    }

    private void showContactName() {
        String name;
        if (!(this.contact == null || (name = this.contact.getName()) == null)) {
            this.nameView.setText(name);
        }
    }

    private void showAddresses() {
        List<ContactAddressItem> addresses;
        if (this.contact != null && (addresses = this.contact.getAddresses()) != null) {
            // The adapter also serves as the item click listener, so choosing a row is handled
            // there.
            ContactAddressAdapter addressAdapter = new ContactAddressAdapter(this, this, addresses);
            this.addressList.setAdapter(addressAdapter);
            this.addressList.setOnItemClickListener(addressAdapter);
        }
    }
}
