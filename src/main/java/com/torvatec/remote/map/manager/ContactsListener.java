package com.torvatec.remote.map.manager;

import com.torvatec.remote.map.data.ContactItem;

import java.util.List;

/**
 * Callback listener triggered from the contacts loader once all contacts have been
 * loaded
 */
public interface ContactsListener {
    /**
     * Called when given contact list isn't null or empty
     */
    void onContactsLoaded(List<ContactItem> contactItems);

    /**
     * Called when contacts are not loaded because contacts list is null or is empty
     */
    void onEmpty();
}
