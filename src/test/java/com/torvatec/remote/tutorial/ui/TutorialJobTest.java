/*
 * Drives the tutorial screens end to end: the overview list is read row by row, a click on a page
 * row must start the topic view, and that intent builds a fresh topic activity. The topic
 * activity's pager and page fragments are then checked, and the home item must send an up intent
 * back to the overview. The main looper is idled before views are read, so posted adapter and
 * fragment work has already run.
 */
package com.torvatec.remote.tutorial.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import us.bmw.remote.R;

/** Job: the efficiency tutorial (overview of chapters and pages, paged topic view, "up"). */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    @Test
    public void overviewOpensPagedChapterAndUpReturns() {
        TutorialOverviewActivity overview = Robolectric.buildActivity(TutorialOverviewActivity.class).setup().get();
        ListView list = (ListView) overview.findViewById(R.id.tutorialsViewList);
        shadowOf(Looper.getMainLooper()).idle();
        // chapter 1 header, its three pages, then chapter 2
        assertEquals("Driving efficiently", title(list, 0));
        assertEquals("Acceleration", title(list, 1));
        // Position 4 is the second chapter's header, so the first chapter fills positions 0 to 3:
        // one header row plus three page rows.
        assertEquals("Comfort functions", title(list, 4));

        // tap the second page of chapter 1
        list.performItemClick(null, 2, 2);
        Intent topic = shadowOf(overview).getNextStartedActivity();
        assertEquals(TutorialTopicViewActivity.class.getName(), topic.getComponent().getClassName());

        TutorialTopicViewActivity view = Robolectric.buildActivity(TutorialTopicViewActivity.class, topic).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) view.findViewById(R.id.introductionDetailContainer);
        assertEquals(3, pager.getAdapter().getCount());
        // Position 2 was the second page of chapter 1, so the pager opens on index 1 of that
        // chapter's three pages.
        assertEquals(1, pager.getCurrentItem());
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.pagerIndicator);
        assertNotNull(indicator);
        assertEquals("Anticipation", shownText(view, pager));
        // Idling after the page change lets the pager's adapter attach that page's fragment before
        // its text is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Driving mode", shownText(view, pager));

        view.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Intent up = shadowOf(view).getNextStartedActivity();
        assertEquals(TutorialOverviewActivity.class.getName(), up.getComponent().getClassName());
        // With CLEAR_TOP, an overview already on the stack is brought back and the activities
        // above it are closed.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("Driving efficiently", ((TutorialChapterModel) up.getSerializableExtra("selectedChapter")).getTitle());
        assertTrue(view.isFinishing());
    }

    /**
     * Renders the row with no view to recycle and reads whichever header it has: chapter rows
     * carry the chapter header id and page rows carry the page header id.
     */
    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        TextView text = (TextView) (row.findViewById(R.id.tutorialChapterListItemHeader) != null
                ? row.findViewById(R.id.tutorialChapterListItemHeader) : row.findViewById(R.id.tutorialPageListItemHeader));
        return text.getText().toString();
    }

    /** The header of the pager's current page (FragmentPagerAdapter tags its pages by position). */
    private static String shownText(TutorialTopicViewActivity activity, ViewPager pager) {
        // The tag is built from the pager's view id and its current index, so only a fragment the
        // adapter has already added is found.
        android.support.v4.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.tutorial_header)).getText().toString();
    }
}
