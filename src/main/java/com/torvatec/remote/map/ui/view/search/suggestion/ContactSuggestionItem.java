/*
 * Adapts a contact into a suggestion row, with the contact's name as title and its first address
 * as subtitle.
 */
package com.torvatec.remote.map.ui.view.search.suggestion;

import com.torvatec.remote.map.data.ContactAddressItem;
import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.data.SearchHistoryAndSuggestionItem;

import java.util.List;

import us.bmw.remote.R;

public class ContactSuggestionItem implements SearchHistoryAndSuggestionItem {

    private final ContactItem contact;

    public ContactSuggestionItem(ContactItem contact) {
        this.contact = contact;
    }

    @Override
    public String getTitle() {
        return contact.getName();
    }

    @Override
    public String getSubtitle() {
        List<ContactAddressItem> contactAddressItemList = contact.getAddresses();
        // Only the first address is used, formatted as "city, street", for example "Berlin, Main
        // St"; a missing or empty address list gives "", which SearchFragmentPoiSearchView treats
        // as a cue to fall back to the name.
        return (contactAddressItemList != null && !contactAddressItemList.isEmpty())
                ? contactAddressItemList.get(0).getCity() + ", " + contactAddressItemList.get(0).getStreet() : "";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_map_listcontact;
    }
}
