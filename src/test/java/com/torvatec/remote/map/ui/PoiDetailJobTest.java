/*
 * Walks through a POI's detail panel: it searches for a place from the map header, taps its marker
 * through the map's own marker listener, and checks the panel's actions. Send to car waits for the
 * success text on the button. Navigate needs a maps activity registered with the package manager
 * before the tap, so that the view intent resolves to it. Each contact row is found by its text
 * and tapped, and the intent it starts is read from the activity shadow. The second search checks
 * that the same button instance is reset for the next POI.
 */
package com.torvatec.remote.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torvatec.remote.map.ui.view.poidetail.PoiSlidingPanelFragment;
import com.torvatec.remote.map.ui.view.poidetail.view.PoiDetailItem;
import com.torvatec.remote.map.ui.view.search.SearchFragment;

import de.torvatec.remote.logic.main.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Job: a POI's detail from the map: its header and contact rows, "send to car" posting the
 * destination to the server and showing the result, "navigate" handing the address to a maps
 * app, and the phone, mail and web rows opening their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDetailJobTest {

    @Test
    public void detailSendsToCarNavigatesAndOpensContactRows() throws Exception {
        Session.loggedIn("WBY1Z21000V000001");
        MapScreen screen = new MapScreen();
        Session.waitFor(() -> PoiSearchJobTest.cameraLat(screen) != 0);

        screen.find(R.id.mapHeaderSearch).findViewById(R.id.searchEditor).performClick();
        // The search fragment is added as a child of the map tab, so the test waits until it is
        // resumed before typing.
        Session.waitFor(() -> search(screen) != null && search(screen).isResumed());
        EditText editor = (EditText) search(screen).getView().findViewById(R.id.searchEditor);
        editor.setText("Elbphilharmonie");
        // Typing alone does not search; the editor's search action starts it.
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Session.waitFor(() -> marker(screen, "Elbphilharmonie") != null);

        // tapping the marker opens the detail panel
        GoogleMap.OnMarkerClickListener click = (GoogleMap.OnMarkerClickListener) MapScreen.field(screen.googleMap(), "onMarkerClickListener");
        // The listener is read by reflection and called directly, which simulates a marker tap on
        // the Google map.
        click.onMarkerClick(marker(screen, "Elbphilharmonie"));
        Session.waitFor(() -> true);
        // The detail panel is held in a private field of the map fragment, so it is read by
        // reflection.
        PoiSlidingPanelFragment panel = (PoiSlidingPanelFragment) MapScreen.field(screen.map(), "poiDetailFragment");
        assertTrue(panel.isVisible());
        assertEquals("Elbphilharmonie", screen.text(panel.getView(), R.id.poi_name));

        // send to car: the server takes the destination, the button shows the result
        Button send = (Button) panel.getView().findViewById(R.id.btn_send_to_car);
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals("Send to car", send.getText().toString());
        send.performClick();
        String success = screen.activity.getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS);
        // The button's text changes to the success string once the server has answered.
        Session.waitFor(() -> success.contentEquals(send.getText()));
        // Either a disabled or a dimmed button is accepted as the sign that a second send is
        // blocked.
        assertTrue(!send.isEnabled() || send.getAlpha() < 1f);

        // navigate: an external maps app (installed here) gets the destination
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // Without a registered activity and intent filter for view intents with http or geo data,
        // the navigate intent would find no handler.
        shadowOf(screen.activity.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter viewsMaps = new IntentFilter(Intent.ACTION_VIEW);
        viewsMaps.addCategory(Intent.CATEGORY_DEFAULT);
        viewsMaps.addDataScheme("http");
        viewsMaps.addDataScheme("geo");
        shadowOf(screen.activity.getPackageManager()).addIntentFilterForActivity(maps, viewsMaps);
        panel.getView().findViewById(R.id.btn_navigate_here).performClick();
        Intent navigate = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertEquals(maps, navigate.getComponent());
        // The check only needs the intent's data to carry the POI's latitude, whatever form the
        // URI takes.
        assertTrue(navigate.getDataString(), navigate.getDataString().contains("53.5413"));

        // the contact rows
        assertEquals("tel:+49 40 35766666", open(screen, panel, "+49 40 35766666").getDataString());
        Intent mail = open(screen, panel, "info@example.org");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@example.org", mail.getDataString());
        Intent web = open(screen, panel, "https://example.org/elphi");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/elphi", web.getDataString());

        // the next POI's button is a send button again
        editor.setText("Hauptbahnhof");
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Session.waitFor(() -> marker(screen, "Hauptbahnhof") != null);
        click.onMarkerClick(marker(screen, "Hauptbahnhof"));
        Session.waitFor(() -> "Hauptbahnhof".equals(screen.text(panel.getView(), R.id.poi_name)));
        assertEquals("Send to car", send.getText().toString());
    }

    /**
     * Fails the test if no row shows the text or if tapping it starts no activity.
     */
    private static Intent open(MapScreen screen, PoiSlidingPanelFragment panel, String text) {
        PoiDetailItem row = row(panel.getView(), text);
        assertNotNull("row " + text, row);
        row.performClick();
        Intent intent = shadowOf(screen.activity).getNextStartedActivity();
        assertNotNull("intent of " + text, intent);
        return intent;
    }

    /**
     * The search is depth first and returns the outermost PoiDetailItem whose subtree holds the
     * text, because an item is checked before its children.
     */
    private static PoiDetailItem row(View view, String text) {
        if (view instanceof PoiDetailItem && contains(view, text)) {
            return (PoiDetailItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PoiDetailItem found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // contentEquals compares the characters only, so styled text in the view still matches a
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Marker marker(MapScreen screen, String title) {
        try {
            for (Marker marker : screen.markers()) {
                if (title.equals(marker.getTitle())) {
                    return marker;
                }
            }
            // Returns null rather than throwing so that it can poll inside waitFor until the
            // marker appears.
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static SearchFragment search(MapScreen screen) {
        // The fragment is looked up in the map tab's child fragment manager by its back-stack tag.
        // The result is null until the search has been opened.
        return (SearchFragment) screen.top.getChildFragmentManager().findFragmentByTag(SearchFragment.getBackStackTag());
    }
}
