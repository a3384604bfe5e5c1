/*
 * Drives the vehicle hub activity under Robolectric once LoggedIn has logged in and selected a
 * vehicle, which happens before the activity is built. The helpers list the pager's fragments,
 * switch pages and call the top menu's click handler, then name whatever was launched from the
 * shadow's queues of started activities and services. The main looper is idled before each check
 * so that posted page and menu work has already run.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.torvatec.remote.base.ui.actionbar.TopMenuFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * The hub: after login the pager holds the tabs of the selected vehicle, the tabs switch pages and
 * the top menu's items open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HubJobTest {

    @Test
    public void electricVehicleGetsStatusTimerMapEfficiencyAndTheMenuOpensItsScreens() throws Exception {
        LoggedIn.withVehicle(LoggedIn.ELECTRIC);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        // The electric vehicle's pages in order; the tab clicks below land on indices 1, 3 and 2,
        // which are timer, efficiency and map in this list.
        assertEquals("[PhevStatusFragment, PhevTimerFragment, MapTopLevelFragment, HeroEfficiencyFragment]", pages(hub));

        hub.findViewById(R.id.tabTimer).performClick();
        assertEquals(1, pager(hub).getCurrentItem());
        hub.findViewById(R.id.tabEfficiency).performClick();
        assertEquals(3, pager(hub).getCurrentItem());
        hub.findViewById(R.id.tabMap).performClick();
        assertEquals(2, pager(hub).getCurrentItem());

        // Each check first moves to the page that offers the item: history on page 1, statistics
        // and the tutorial on page 3, settings and legal info on page 0.
        assertEquals("RemoteHistoryActivity", menuOpens(hub, 1, R.id.menuHistory));
        assertEquals("PhevEfficiencyOverallActivity", menuOpens(hub, 3, R.id.menuOverallStatistics));
        assertEquals("TutorialOverviewActivity", menuOpens(hub, 3, R.id.menuEfficiencyTutorial));
        assertEquals("SettingsActivity", menuOpens(hub, 0, R.id.menuChildSetting));
        assertEquals("AboutActivity", menuOpens(hub, 0, R.id.menuLegalInfo));
        // Started services are queued apart from started activities, so the menu checks above
        // leave the refresh service's intent in its queue.
        assertTrue(startedServices(hub).contains("PhevRefreshService"));
    }

    @Test
    public void conventionalVehicleGetsStatusRemoteMap() throws Exception {
        LoggedIn.withVehicle(LoggedIn.CONVENTIONAL);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        assertEquals("[StatusFragment, RemoteControlFragment, MapTopLevelFragment]", pages(hub));
        // The timer tab stays visible for this vehicle and switches to index 1, which here is
        // RemoteControlFragment.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tabTimer).getVisibility());
        hub.findViewById(R.id.tabTimer).performClick();
        assertEquals(1, pager(hub).getCurrentItem());
        assertTrue(startedServices(hub).contains("CombustionRefreshService"));
    }

    @Test
    public void noVehicleGetsTheEmptyStatus() throws Exception {
        LoggedIn.withVehicle(null);
        PhevHeroActivity hub = Robolectric.buildActivity(PhevHeroActivity.class).setup().get();
        assertEquals("[EmptyStatusFragment]", pages(hub));
    }

    private static List<String> startedServices(PhevHeroActivity hub) {
        List<String> names = new ArrayList<String>();
        // Each call takes the oldest started service off the queue, so the loop empties it and a
        // second call would return an empty list.
        for (Intent intent; (intent = shadowOf(hub).getNextStartedService()) != null; ) {
            // The greedy pattern removes everything up to the last dot: "a.b.PhevRefreshService"
            // becomes "PhevRefreshService".
            names.add(intent.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    private static ViewPager pager(PhevHeroActivity hub) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewPager) hub.findViewById(R.id.viewpager);
    }

    public static String pages(PhevHeroActivity hub) {
        ViewPager pager = pager(hub);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Asks the adapter for the fragment at each position and keeps its simple class name;
            // List.toString joins the names as "[A, B]" for comparison.
            names.add(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName());
        }
        return names.toString();
    }

    /** Shows the page, taps the top menu item and names the activity it starts. */
    private static String menuOpens(PhevHeroActivity hub, int page, int itemId) {
        pager(hub).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        TopMenuFragment menu = (TopMenuFragment) hub.getSupportFragmentManager().findFragmentById(R.id.heroTopMenu);
        Toolbar toolbar = (Toolbar) menu.getView().findViewById(R.id.toolbar);
        // The handler is called directly with the toolbar's item rather than through a tap on a
        // view.
        menu.onMenuItemClick(toolbar.getMenu().findItem(itemId));
        Intent started = shadowOf(hub).getNextStartedActivity();
        return started.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }
}
