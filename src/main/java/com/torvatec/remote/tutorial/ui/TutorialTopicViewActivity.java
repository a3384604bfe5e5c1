/*
 * Shows one chapter as swipeable pages and opens on the page chosen in the overview. It reads
 * "selectedChapter" and "selectedPage" from its intent, sets the translated chapter title, and
 * builds a TopicPagerAdapter. A CirclePageIndicator is styled and bound to the pager at the chosen
 * index. Navigating up passes the chapter back so the overview can scroll to it.
 */
package com.torvatec.remote.tutorial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.torvatec.remote.util.ResourceStrings;
import com.viewpagerindicator.CirclePageIndicator;

import us.bmw.remote.R;

public class TutorialTopicViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_topic_activity);
        setActionBarTitle(R.string.SID_CE_BCD_EFFICIENCY_TUTORIALS_TITLE);

        final Intent intent = getIntent();
        TutorialChapterModel chapter = (TutorialChapterModel) intent.getSerializableExtra("selectedChapter");
        TutorialPageModel page = (TutorialPageModel) intent.getSerializableExtra("selectedPage");
        // The tapped page's index within its chapter becomes the start position of the pager.
        int pagePosition = chapter.getPageIndex(page);

        // The chapter title is a resource name, translated here for the title bar.
        String translatedTitle = ResourceStrings.getStringByName(getResources(), chapter.getTitle(), getPackageName());
        getTitleBar().setTitle(translatedTitle);

        FragmentManager fm = getSupportFragmentManager();
        TopicPagerAdapter adapter = new TopicPagerAdapter(fm, chapter);
        ViewPager pager = (ViewPager) findViewById(R.id.introductionDetailContainer);
        pager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.pagerIndicator);
        // Indicator dots use the page color, with a stroke in the all-transparent color.
        indicator.setPageColor(getResources().getColor(R.color.White_transparent_35));
        indicator.setStrokeColor(getResources().getColor(R.color.all_transparent_00));
        // Radius and stroke width share the value 16.
        int radius = 16;
        indicator.setRadius(radius);
        indicator.setStrokeWidth(radius);

        // Binding with pagePosition opens both the pager and the indicator on the selected page.
        indicator.setViewPager(pager, pagePosition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Only the chapter is sent back; the overview's onResume scrolls to that chapter.
                upIntent.putExtra("selectedChapter",
                        getIntent().getSerializableExtra("selectedChapter"));
                startActivity(upIntent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
