/*
 * Callbacks the contacts list uses to tell its host activity about loading progress and which
 * contact, or which single address, the user picked.
 */
package com.torvatec.remote.map.ui;

import com.torvatec.remote.map.data.ContactAddressItem;
import com.torvatec.remote.map.data.ContactItem;

public interface ContactSelectionListener {
    void onContactAddressSelected(String contactName, ContactAddressItem contactAddressItem);

    void onContactsLoading();

    void onContactsUpdated();

    void onMultiAddressContactSelected(ContactItem contactItem);
}
