package com.torvatec.remote.map.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import com.torvatec.remote.map.data.ContactAddressItem;
import com.torvatec.remote.map.data.ContactItem;
import com.torvatec.remote.map.data.ContactsDaoManager;
import com.torvatec.remote.util.PoiDisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Loads the contacts or address book (ASYNC)
 */
public class ContactsLoader {

    @SuppressLint("InlinedApi")
    private static final String[] NAME_PROJECTION;
    @SuppressLint("InlinedApi")
    private static final String[] ADDRESS_PROJECTION;
    @SuppressLint("InlinedApi")
    private static final String DISPLAY_NAME_KEY;

    /**
     * CallBack to see when the query has finish
     */
    final ContactsListener listener;
    final Context          context;

    static {
        // Picks the display name column by API level; both the projection and the sort order use
        // this key.
        DISPLAY_NAME_KEY = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                ? ContactsContract.Contacts.DISPLAY_NAME_PRIMARY
                : ContactsContract.Contacts.DISPLAY_NAME;
        NAME_PROJECTION = new String[] { ContactsContract.Contacts._ID, DISPLAY_NAME_KEY };
        ADDRESS_PROJECTION = new String[] { ContactsContract.CommonDataKinds.StructuredPostal._ID,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID,
                ContactsContract.CommonDataKinds.StructuredPostal.CITY,
                ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,
                ContactsContract.CommonDataKinds.StructuredPostal.REGION,
                ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS };
    }

    private final PinyinConverter locationService;
    List<ContactItem> contacts;

    public ContactsLoader(Context ctx, ContactsListener listener) {
        context = ctx;
        locationService = PinyinConverter.getInstance();
        this.listener = listener;
        // Starts with the contacts cached by the DAO so getContacts has data before the background
        // load finishes.
        contacts = ContactsDaoManager.getInstance(context).loadAllContacts();
    }

    /**
     * Starts the asyncfunction to load the contacts
     */
    public void startLoading() {
        new LoadContactsTask(this).execute();
    }

    /**
     * @return {@link List} of {@link ContactItem} which contains all your contacts
     */
    public List<ContactItem> getContacts() {
        return contacts != null ? contacts : new ArrayList<ContactItem>();
    }

    /**
     * query the contacts from the DB
     *
     * @param uri
     *     {@link Uri} of the contact table
     * @param addrUri
     *     {@link Uri} of the table for the address
     * @param projection
     *     which columns of the contact table to return (_id and display name), if null
     *     than return all columns
     * @param addrProjection
     *     which columns of the address table to return using _id CONTACT_ID CITY
     *     STREET POSTCODE REGION COUNTRY FORMATTED_ADDRESS if null than return all
     *     columns
     *
     * @return {@link List} of {@link ContactItem} to which in there are also the addresses
     * saved
     */
    public List<ContactItem> queryContacts(Uri uri, Uri addrUri, String[] projection, String[] addrProjection) {
        ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
        // Sorting by display name puts same-named contacts next to each other, which
        // removeDuplicates relies on.
        Cursor query = context.getContentResolver().query(uri, projection, null, null, DISPLAY_NAME_KEY + " COLLATE LOCALIZED ASC");
        try {
        if (query != null && query.getCount() >= 1) {
            if (query.moveToFirst()) {
                while (!query.isAfterLast()) {
                    ContactItem item = new ContactItem();
                    // Column indexes follow the projection order, id then name, so a caller
                    // passing another projection must keep these two first.
                    String id = query.getString(0);
                    String name = query.getString(1);
                    if (name == null || name.isEmpty()) {
                        // Nameless contacts get a fixed placeholder, which removeDuplicates never
                        // merges.
                        name = "(No name)";
                    }
                    item.setContactId(id);
                    item.setName(name);
                    // Runs one address query per contact, so load time grows with the number of
                    // contacts.
                    item.setAddresses(queryAddresses(addrUri, addrProjection, item.getContactId()));
                    contacts.add(item);
                    query.moveToNext();
                }
            }
        }
        } finally {
            if (query != null) {
                query.close();
            }
        }

        return contacts;
    }

    /**
     * removes the duplicates from the list using a String compare for name
     *
     * @param contacts
     *     {@link List} that needs to be de-duplicated
     *
     * @return {@link List} of {@link ContactItem} with no duplicates
     */
    public List<ContactItem> removeDuplicates(List<ContactItem> contacts) {
        // Only adjacent entries are compared, so the input must already be grouped by name,
        // case-insensitively.
        ContactItem last = null;
        for(Iterator<ContactItem> contact = contacts.iterator(); contact.hasNext();) {
            ContactItem cur = contact.next();
            String lastName = null;
            if (last != null) {
                lastName = last.getName();
            }
            // The first entry of a same-named run is kept; later ones are merged into it.
            if (last != null && lastName.equalsIgnoreCase(cur.getName()) && !"(No name)".equalsIgnoreCase(lastName)) {
                // A duplicate with no addresses is kept in the list rather than dropped.
                if(cur.getAddresses().size() > 0) {
                    mergeAddresses(last, cur);
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    contact.remove();
                }
            } else {
                last = cur;
            }
        }
        return contacts;
    }

    /**
     * sorts the list alphabetically
     *
     * @param contacts
     *     {@link List} that needs to be sort
     *
     * @return {@link List} of {@link ContactItem} sorted
     */
    public List<ContactItem> sortContacts(List<ContactItem> contacts) {
        for (ContactItem item : contacts) {
            String letters = getSortLetter(item.getName());
            item.setSortLetters(letters);
        }

        // Sorting only by initial letter; the sort is stable, so names keep their query order
        // within each letter.
        Collections.sort(contacts,new ContactSortComparator(this));
        return contacts;
    }

    /**
     * Loads all the contacts remove the duplicates and sort them out
     *
     * @return {@link List} of {@link ContactItem} deduped and sorted
     */
    final List<ContactItem> loadAll() {
        List<ContactItem> contactItems = queryContacts(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                NAME_PROJECTION, ADDRESS_PROJECTION);
        // Dedupe runs before the sort, while same names are still adjacent from the query order.
        return sortContacts(removeDuplicates(contactItems));
    }

    private void mergeAddresses(ContactItem last, ContactItem current) {
        if (last != null) {
            List<ContactAddressItem> addresses = last.getAddresses();
            if (addresses != null && addresses.size() > 0) {
                List<ContactAddressItem> addr = current.getAddresses();
                if (addr != null && addr.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (ContactAddressItem item : addresses) {
                        if (item != null) {
                            // The formatted existing addresses are joined with ";" into one string
                            // for containment checks.
                            builder.append(formatAddress(item)).append(";");
                        }
                    }
                    String keySet = builder.toString();
                    for (ContactAddressItem contactAddressItem : addr) {
                        String item = formatAddress(contactAddressItem);
                        // Checked by substring, so an address contained in an existing one, e.g.
                        // "Main St" inside "Main St 5", counts as a duplicate and is skipped.
                        if (!item.isEmpty() && !keySet.contains(item)) {
                            addresses.add(contactAddressItem);
                            keySet += "; " + item;
                        }
                    }
                    last.setAddresses(addresses);
                }
            } else {
                // If the kept entry has no addresses, it takes over the duplicate's list as is.
                last.setAddresses(current.getAddresses());
            }
        }
    }

    private String formatAddress(ContactAddressItem item) {
        String fullAddress = PoiDisplayUtils.getConcatenatedAddress(item);
        // Punctuation and newlines become spaces, then runs of spaces collapse, so "A.,B" becomes
        // "A B".
        fullAddress = fullAddress.replaceAll("[.;\\/,\n]", " ");
        fullAddress = fullAddress.replaceAll("[ ][ ]+", " ");
        return fullAddress;
    }

    private List<ContactAddressItem> queryAddresses(Uri addrUri, String[] addrProjection, String contactId) {
        // Loading addresses from ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI
        // For each contact
        final String SELECTION_ADDRESS = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?";
        Cursor query = context.getContentResolver().query(addrUri, addrProjection, SELECTION_ADDRESS, new String[] { contactId }, null);
        List<ContactAddressItem> items = new ArrayList<ContactAddressItem>();
        if (query != null) {
            try {
                if (query.getCount() >= 1) {
                    if (query.moveToFirst()) {
                        do {
                            // Indexes 3 and 2 are STREET and CITY in ADDRESS_PROJECTION; other
                            // projections must keep those positions.
                            String street = query.getString(3);
                            String city = query.getString(2);
                            ContactAddressItem item = new ContactAddressItem();
                            item.setStreet(street);
                            item.setCity(city);
                            items.add(item);
                        } while (query.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed even after an exception; items read up to that point are
                // still returned.
                if (query != null) {
                    query.close();
                }
            }
        }

        return items;
    }

    private String getSortLetter(String name) {
        String pinyin = locationService.toPinyin(name);
        // An empty pinyin string would throw here; anything not starting with A-Z is grouped under
        // "#".
        String sortLetter = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
        if(!sortLetter.matches("[A-Z]")) {
            sortLetter = "#";
        }
        return sortLetter;
    }

}
