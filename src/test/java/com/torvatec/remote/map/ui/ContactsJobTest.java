/*
 * Drives the flow where a contact's address becomes the map's destination, using a test address
 * book and a Geocoder shadow. The test opens the chooser from the map header, reads its contacts
 * tab and taps contacts. It then hands each activity's result back to the activity that started
 * it, because Robolectric does not deliver results between activities by itself. The request
 * intent kept by openContacts is state shared with returnToMap, so each openContacts call must
 * come before its returnToMap. DeviceGeocoder answers only addresses registered with know, and the
 * map's markers, read through MapScreen, show the geocoded positions.
 */
package com.torvatec.remote.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.torvatec.remote.map.ui.view.adapter.SortedContactsAdapter;

import de.torvatec.remote.logic.main.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import us.bmw.remote.R;

/**
 * Job: a contact's address as destination. The map header's address-book button opens the
 * history/contacts chooser; its contacts tab lists the address book's contacts with addresses; a
 * contact with one address goes back to the map, which shows it there; a contact with several asks
 * which one first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactsJobTest.DeviceGeocoder.class)
public class ContactsJobTest {

    @Test
    public void contactAddressBecomesTheMapsDestination() throws Exception {
        Session.loggedIn("WBY1Z21000V000001");
        ContentResolver book = AddressBook.install(org.robolectric.RuntimeEnvironment.getApplication());
        // The contacts cover the three cases: Clara Stein has one address, Bruno Adler has two and
        // Dora Nolte has none.
        AddressBook.add(book, "Clara Stein", new String[] {"Moenckebergstrasse 7", "Hamburg"});
        AddressBook.add(book, "Bruno Adler", new String[] {"Jungfernstieg 1", "Hamburg"},
                new String[] {"Grosse Elbstrasse 145", "Hamburg"});
        AddressBook.add(book, "Dora Nolte");
        // Only these two addresses are registered, so "Jungfernstieg 1, Hamburg" would geocode to
        // nothing. The test therefore picks Bruno Adler's second address.
        DeviceGeocoder.know("Moenckebergstrasse 7, Hamburg", 53.5509, 9.9990);
        DeviceGeocoder.know("Grosse Elbstrasse 145, Hamburg", 53.5449, 9.9383);
        MapScreen screen = new MapScreen();
        // The map is only ready once its camera has a latitude, so the steps below wait for that.
        Session.waitFor(() -> PoiSearchJobTest.cameraLat(screen) != 0);

        // one address: straight back to the map, which finds and shows it
        PhevSearchHistoryContactsListActivity single = openContacts(screen);
        ListView list = contactsList(single);
        SortedContactsAdapter contacts = (SortedContactsAdapter) list.getAdapter();
        // Dora Nolte is counted too, so the list also shows contacts without addresses. The names
        // come back sorted, with Bruno at 0, Clara at 1 and Dora at 2.
        assertEquals(3, contacts.getCount());
        assertEquals("Bruno Adler", contacts.getContactName(0));
        // a contact without an address can't be a destination
        assertEquals("Dora Nolte", contacts.getContactName(2));
        // Tapping the contact without an address opens a note dialog instead of finishing the
        // chooser.
        list.performItemClick(null, 2, 2);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(single.getString(R.string.SID_CE_COMMON_MOBILITY_POPUP_NOADDRESS_NOTE),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        assertEquals("Clara Stein", contacts.getContactName(1));
        list.performItemClick(null, 1, 1);
        assertTrue(single.isFinishing());
        // The chooser's result code and the contact name extra are what the map activity reads
        // once returnToMap passes them on.
        assertEquals(202, shadowOf(single).getResultCode());
        assertEquals("Clara Stein", shadowOf(single).getResultIntent().getStringExtra("contact_name"));
        returnToMap(screen, single);
        Session.waitFor(() -> titles(screen).contains("Clara Stein"));
        // The expected latitude is the one registered for Clara's address, so this shows the
        // marker was placed by the geocoder.
        assertEquals(53.5509, marker(screen, "Clara Stein").getPosition().latitude, 1e-4);
        String header = ((TextView) screen.find(R.id.mapHeaderSearch).findViewById(R.id.searchEditor)).getText().toString();
        assertTrue(header, header.contains("Moenckebergstrasse 7"));

        // several addresses: the contact's addresses are offered, the pick goes to the map
        PhevSearchHistoryContactsListActivity chooser = openContacts(screen);
        list = contactsList(chooser);
        // Position 0 is Bruno Adler, whose two addresses make the chooser start the multi-address
        // activity for a result rather than finish.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(PhevContactMultiAddressesActivity.class.getName(), asked.intent.getComponent().getClassName());
        PhevContactMultiAddressesActivity which =
                Robolectric.buildActivity(PhevContactMultiAddressesActivity.class, asked.intent).setup().get();
        assertEquals("Bruno Adler", ((TextView) which.findViewById(R.id.contactName)).getText().toString());
        ListView addresses = (ListView) which.findViewById(R.id.multiAddressesList);
        assertEquals(2, addresses.getAdapter().getCount());
        // Index 1 is "Grosse Elbstrasse 145", the registered address, so its longitude 9.9383 is
        // checked below.
        addresses.performItemClick(null, 1, 1);
        assertTrue(which.isFinishing());
        // The pick is delivered to the chooser by hand. Only then does the chooser finish with
        // code 202, like the single-address case.
        shadowOf(chooser).receiveResult(asked.intent, shadowOf(which).getResultCode(), shadowOf(which).getResultIntent());
        assertTrue(chooser.isFinishing());
        assertEquals(202, shadowOf(chooser).getResultCode());
        returnToMap(screen, chooser);
        Session.waitFor(() -> titles(screen).contains("Bruno Adler"));
        assertEquals(9.9383, marker(screen, "Bruno Adler").getPosition().longitude, 1e-4);
    }

    /** The map's request that opened the chooser. */
    private Intent request;

    /** Taps the header's address-book button and opens the chooser's contacts tab. */
    private PhevSearchHistoryContactsListActivity openContacts(MapScreen screen) throws Exception {
        screen.find(R.id.mapHeaderSearch).findViewById(R.id.searchAddressBook).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(PhevSearchHistoryContactsListActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared because the support library packs a starting
        // fragment's index into the bits above them.
        assertEquals(2, started.requestCode & 0xffff);
        PhevSearchHistoryContactsListActivity chooser =
                Robolectric.buildActivity(PhevSearchHistoryContactsListActivity.class, started.intent).setup().get();
        request = started.intent;
        ((ViewPager) chooser.findViewById(R.id.viewpager)).setCurrentItem(1);
        Session.waitFor(() -> true);
        return chooser;
    }

    private static ListView contactsList(PhevSearchHistoryContactsListActivity chooser) throws Exception {
        // The contacts load after the fragment appears, so this waits until the adapter holds at
        // least one row, not just until the fragment exists.
        Session.waitFor(() -> contacts(chooser) != null && contacts(chooser).getListAdapter().getCount() > 0);
        return contacts(chooser).getListView();
    }

    private static ContactsFragment contacts(PhevSearchHistoryContactsListActivity chooser) {
        // The chooser also holds other fragments. Only a ContactsFragment whose view exists
        // counts, and null is returned until one does so that the caller's wait keeps polling.
        for (android.support.v4.app.Fragment fragment : chooser.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactsFragment && fragment.getView() != null) {
                return (ContactsFragment) fragment;
            }
        }
        return null;
    }

    private void returnToMap(MapScreen screen, PhevSearchHistoryContactsListActivity chooser) throws Exception {
        // The map activity receives the chooser's result as if the system had delivered it, and
        // the wait lets the map act on it.
        shadowOf(screen.activity).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        Session.waitFor(() -> true);
    }

    private static List<String> titles(MapScreen screen) {
        List<String> titles = new ArrayList<String>();
        try {
            for (Marker marker : screen.markers()) {
                titles.add(marker.getTitle());
            }
        } catch (Exception e) {
            // Reflection failures become an unchecked AssertionError, so this method declares no
            // exception and can be called inside the waitFor lambdas.
            throw new AssertionError(e);
        }
        return titles;
    }

    private static Marker marker(MapScreen screen, String title) throws Exception {
        for (Marker marker : screen.markers()) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        // A missing marker fails the test here instead of returning null.
        throw new AssertionError("no marker " + title);
    }

    /**
     * The device's geocoding service (the host has none): finds the addresses it knows, by their
     * words.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The map is static because Robolectric creates the shadow instances itself, and the test
         * has to register addresses without holding one.
         */
        static final Map<String, double[]> KNOWN = new HashMap<String, double[]>();

        static void know(String address, double lat, double lon) {
            KNOWN.put(words(address), new double[] {lat, lon});
        }

        /** The address's words in any order. */
        static String words(String address) {
            // Splitting on runs of spaces and commas and then sorting makes word order and
            // punctuation irrelevant. For example, "Moenckebergstrasse 7, Hamburg" becomes "7
            // Hamburg Moenckebergstrasse", and so does "Hamburg Moenckebergstrasse 7". The trim
            // stops leading spaces from producing an empty first word. Case still matters.
            String[] words = address.trim().split("[\\s,]+");
            java.util.Arrays.sort(words);
            return String.join(" ", words);
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // The name the app asks for is reduced to its sorted words the same way, so it only
            // needs to hold the registered words.
            double[] position = KNOWN.get(words(locationName));
            if (position == null) {
                // An unknown address returns an empty list, which is the answer the app gets when
                // a place cannot be found.
                return Collections.emptyList();
            }
            Address address = new Address(Locale.GERMANY);
            // The returned address keeps the caller's own text as its first line, alongside the
            // registered coordinates.
            address.setAddressLine(0, locationName);
            address.setLatitude(position[0]);
            address.setLongitude(position[1]);
            return Collections.singletonList(address);
        }
    }
}
