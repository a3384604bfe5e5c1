/*
 * Checks the efficiency screens of an electrified car against the server's trip data. The
 * efficiency tab is hosted in a plain FragmentActivity through efficiencyTab, and each panel is
 * read only after polling until its loaded value appears. The tab's button leads to the
 * rating-details list, whose title rows open tutorial pages, and the overall-statistics screen is
 * checked before and after its reset. The second test adds a trip without a rating and expects the
 * placeholder in the rating panel.
 */
package com.torvatec.remote.efficiency.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.torvatec.remote.tutorial.ui.TutorialTopicViewActivity;

import de.torvatec.remote.logic.main.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ServerStatus;
import us.bmw.remote.R;

/**
 * Job: efficiency of the electrified car from the server's trip data: the tab's last trip and
 * rating, the rating details linking to tutorial pages, the overall statistics and their reset.
 */
@RunWith(RobolectricTestRunner.class)
public class EfficiencyJobTest {

    @Test
    public void lastTripRatingDetailsOverallAndReset() throws Exception {
        // Logs in with this car; both tests rely on the server's trip data for it.
        Session.loggedIn("WBY1Z21000V000001");
        FragmentActivity hub = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeroEfficiencyFragment tab = efficiencyTab(hub);
        TextView lastTrip = (TextView) tab.getView().findViewById(R.id.lastTripInfoPanel);
        TextView rating = (TextView) tab.getView().findViewById(R.id.efficiencyInfoPanel);
        // The panel fills in only after the trip data arrives, so the test waits for the distance
        // prefix before comparing the full text.
        Session.waitFor(() -> lastTrip.getText().toString().startsWith("18.2"));
        // Three lines: distance, trip duration and average consumption.
        assertEquals("18.2 KM\n29 min\n12.4 kWh/100", lastTrip.getText().toString());
        assertEquals("82 %", rating.getText().toString());

        tab.getView().findViewById(R.id.efficiencyBtn).performClick();
        // Robolectric records started activities instead of launching them; the intent is taken
        // from the shadow and built by hand below.
        Intent details = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhevEfficiencyRatingDetailsActivity.class.getName(), details.getComponent().getClassName());

        // rating details: six rated aspects, a title row opens its tutorial page
        PhevEfficiencyRatingDetailsActivity ratings = Robolectric.buildActivity(PhevEfficiencyRatingDetailsActivity.class, details).setup().get();
        ListView list = (ListView) ratings.findViewById(R.id.ratingDetailsList);
        // The list fills after loading, so the test waits for its full count of 13 rows before
        // reading items.
        Session.waitFor(() -> list.getAdapter().getCount() == 13);
        assertEquals(4, ratings.adapter.getRatingItem(1).getRating());
        assertEquals(3, ratings.adapter.getRatingItem(3).getRating());
        list.performItemClick(null, 3, 3);
        Intent page = shadowOf(ratings).getNextStartedActivity();
        assertEquals(TutorialTopicViewActivity.class.getName(), page.getComponent().getClassName());
        // The tutorial page travels as a serializable extra under the key selectedPage.
        assertEquals("Anticipation", ((TutorialPageModel) page.getSerializableExtra("selectedPage")).getTitle());

        // overall statistics since the last reset, then the reset empties them
        PhevEfficiencyOverallActivity overall = Robolectric.buildActivity(PhevEfficiencyOverallActivity.class).setup().get();
        TextView distance = (TextView) overall.findViewById(R.id.overallDistance);
        // The overall figures also load after setup, so the test waits on the distance prefix
        // again.
        Session.waitFor(() -> distance.getText().toString().startsWith("127.6"));
        assertEquals("101.1 KM", ((TextView) overall.findViewById(R.id.overallElectricDistance)).getText().toString());
        overall.findViewById(R.id.resetStatisticsButton).performClick();
        Session.waitFor(() -> distance.getText().toString().startsWith("0.0"));
        assertEquals("0.0 KM", ((TextView) overall.findViewById(R.id.overallElectricDistance)).getText().toString());
        assertTrue(((TextView) overall.findViewById(R.id.overallResetDate)).getText().length() > 0);
    }

    @Test
    public void aTripWithoutRatingShowsNoRating() throws Exception {
        Session.loggedIn("WBY1Z21000V000001");
        // The added trip has distances, duration and consumption but no rating field, and becomes
        // the last trip shown.
        ServerStatus.addTrip("WBY1Z21000V000001", "{\"date\": \"2026-12-13T09:00:00+0000\", \"duration\": 12,"
                + " \"totalDistance\": 6.5, \"electricDistance\": 6.5, \"avgElectricConsumption\": 15.0}");
        FragmentActivity hub = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeroEfficiencyFragment tab = efficiencyTab(hub);
        TextView lastTrip = (TextView) tab.getView().findViewById(R.id.lastTripInfoPanel);
        // Waiting for 6.5 makes sure the added trip, not an earlier one, is in the panel before
        // the rating is checked.
        Session.waitFor(() -> lastTrip.getText().toString().startsWith("6.5"));
        assertEquals("--", ((TextView) tab.getView().findViewById(R.id.efficiencyInfoPanel)).getText().toString());
    }

    /** The efficiency tab, as the hub's pager holds it. */
    private static HeroEfficiencyFragment efficiencyTab(FragmentActivity hub) {
        // add() needs a container with an id; this one is derived from an existing resource id, so
        // it is not zero.
        LinearLayout container = new LinearLayout(hub);
        container.setId(R.id.efficiencyInfoPanel + 1000);
        hub.setContentView(container);
        HeroEfficiencyFragment tab = new HeroEfficiencyFragment();
        // commitNow adds the fragment synchronously, so its view exists when the caller reads it.
        hub.getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
        return tab;
    }
}
