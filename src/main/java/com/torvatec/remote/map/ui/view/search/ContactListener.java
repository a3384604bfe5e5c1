/*
 * Receives contacts from the loader started in the fragment's onResume and turns them into contact
 * suggestions on the fragment's shared adapter; an empty result is only logged, so earlier contact
 * suggestions stay in place.
 */
package com.torvatec.remote.map.ui.view.search;

import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.manager.ContactsListener;

import de.torvatec.android.common.util.Logger;

import java.util.List;

class ContactListener implements ContactsListener
{
    final SearchFragment fragment;

    ContactListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> contactItemList)
    {
        Logger.info("SearchFragment", "Receiving %d contacts", contactItemList.size());
        fragment.suggestionAdapter.setContactSuggestions(fragment.toContactItems(contactItemList));
    }

    @Override
    public void onEmpty()
    {
        Logger.info("SearchFragment", "No contacts received");
    }
}
