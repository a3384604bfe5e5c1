/*
 * Drives the map page's POI search end to end under Robolectric. It logs a session in and waits
 * for the camera to be set. It then opens the search page from the header and checks four things:
 * an empty term is refused, a real term closes the page and pins its matches, the result list
 * opens a match's detail, and the history keeps the term. The static helpers read the live screen:
 * search finds the page by its back-stack tag, titles gathers marker titles, and rowText flattens
 * a list row's texts. The steps must run in order, since each acts on the screen the previous one
 * left.
 */
package com.torvatec.remote.map.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.torvatec.remote.map.ui.view.poidetail.PoiSlidingPanelFragment;
import com.torvatec.remote.map.ui.view.adapter.SearchHistoryAdapter;
import com.torvatec.remote.map.ui.view.search.SearchFragment;

import de.torvatec.remote.logic.main.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import us.bmw.remote.R;

/**
 * Job: POI search on the map tab: the search page refuses an empty term, a term searches around
 * the map's position, the server's matches appear on the map and in the result list, a result
 * opens its detail, and the search history keeps the term.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchJobTest {

    @Test
    public void textSearchListsMatchesOpensDetailAndKeepsHistory() throws Exception {
        Session.loggedIn("WBY1Z21000V000001");
        MapScreen screen = new MapScreen();
        // the camera starts at the car (Hamburg)
        Session.waitFor(() -> cameraLat(screen) != 0);
        // The tolerance is 1e-3 degrees, so any latitude from 53.5501 to 53.5521 passes.
        assertEquals(53.5511, screen.googleMap().getCameraPosition().target.latitude, 1e-3);

        View header = screen.find(R.id.mapHeaderSearch);
        header.findViewById(R.id.searchEditor).performClick();
        // Opening the page is not immediate, so the wait needs the fragment both found by its tag
        // and resumed before its view is read; a found but not yet resumed page could give no
        // view.
        Session.waitFor(() -> search(screen) != null && search(screen).isResumed());
        SearchFragment search = search(screen);
        EditText editor = (EditText) search.getView().findViewById(R.id.searchEditor);

        // an empty term is refused: the page stays, nothing is searched or remembered
        editor.setText("");
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An always-true condition passes once through Session.waitFor after the action, before
        // asserting that nothing changed.
        Session.waitFor(() -> true);
        assertTrue(search.isAdded());
        // A count of 0 shows the empty term was not stored; the same adapter is fetched again at
        // the end to find the accepted term.
        assertEquals(0, SearchHistoryAdapter.getInstance(screen.activity).getCount());

        editor.setText("Hamburg");
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The page leaving, so that search returns null, is the sign the term was accepted; the
        // pins come later, hence the next wait.
        Session.waitFor(() -> search(screen) == null);
        // titles throws a checked Exception, which the condition lambda cannot throw, so it is
        // rethrown as an AssertionError.
        Session.waitFor(() -> {
            try {
                return titles(screen).contains("Hauptbahnhof");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(titles(screen).contains("Elbphilharmonie"));
        assertTrue(titles(screen).contains("Cafe am Hafen"));
        assertFalse(titles(screen).contains("Tower Bridge"));
        // one pin a match
        assertEquals(1, Collections.frequency(titles(screen), "Hauptbahnhof"));
        assertEquals("Hamburg", ((TextView) header.findViewById(R.id.searchEditor)).getText().toString());

        // the result list lists the matches; picking one opens its detail on the map
        header.findViewById(R.id.searchResultListBtnLayout).performClick();
        // Robolectric records startActivityForResult instead of launching, so the intent is taken
        // from the shadow and the activity is built from it by hand.
        ShadowActivity.IntentForResult started = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(PoiSearchResultActivity.class.getName(), started.intent.getComponent().getClassName());
        PoiSearchResultActivity results = Robolectric.buildActivity(PoiSearchResultActivity.class, started.intent).setup().get();
        ListView list = (ListView) results.findViewById(R.id.searchResultList);
        // The three rows are the three titles asserted above.
        assertEquals(3, list.getAdapter().getCount());
        // hbf stays -1 if no row's text contains the name, which the assert below catches; with
        // several matches the last one wins.
        int hbf = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (rowText(list, i).contains("Hauptbahnhof")) {
                hbf = i;
            }
        }
        assertTrue(hbf >= 0);
        // The item is clicked with a null view; the position is passed as both position and id.
        list.performItemClick(null, hbf, hbf);
        assertTrue(results.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        // receiveResult delivers the list's result code and intent back to the map activity
        // against the request it started.
        shadowOf(screen.activity).receiveResult(started.intent, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
        Session.waitFor(() -> true);
        // The detail panel is read by reflection from the map fragment's field poiDetailFragment.
        PoiSlidingPanelFragment panel = (PoiSlidingPanelFragment) MapScreen.field(screen.map(), "poiDetailFragment");
        assertTrue(panel.isVisible());
        assertEquals("Hauptbahnhof", panel.getPoi().getName());
        assertEquals("Hauptbahnhof", screen.text(panel.getView(), R.id.poi_name));

        // the search page shows the term in its history
        header.findViewById(R.id.searchEditor).performClick();
        Session.waitFor(() -> search(screen) != null && search(screen).isResumed());
        SearchHistoryAdapter history = SearchHistoryAdapter.getInstance(screen.activity);
        ((EditText) search(screen).getView().findViewById(R.id.searchEditor)).setText("");
        Session.waitFor(() -> history.getCount() > 0);
        // Entry 0 is the one accepted term; the refused empty term added nothing.
        assertEquals("Hamburg", history.getEntry(0).getTitle());
    }

    /**
     * Not private, because VehicleFinderJobTest polls it too; a latitude of 0 is read as "camera
     * not set yet", and the checked exception is wrapped so the call fits a wait condition.
     */
    static double cameraLat(MapScreen screen) {
        try {
            return screen.googleMap().getCameraPosition().target.latitude;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static SearchFragment search(MapScreen screen) {
        // Returns null while the search page is not in screen.top's child fragments, which the
        // waits for opening and closing rely on.
        return (SearchFragment) screen.top.getChildFragmentManager().findFragmentByTag(SearchFragment.getBackStackTag());
    }

    /**
     * One title per marker, in screen.markers() order, with duplicates kept so
     * Collections.frequency can count them.
     */
    private static List<String> titles(MapScreen screen) throws Exception {
        List<String> titles = new ArrayList<String>();
        for (Marker marker : screen.markers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /**
     * A fresh row view is built with a null convertView and all of its texts are joined.
     */
    private static String rowText(ListView list, int position) {
        StringBuilder out = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), out);
        return out.toString();
    }

    /**
     * Depth first: each TextView's text followed by '|', then each child in order, so a row with a
     * name and an address gives "name|address|".
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
