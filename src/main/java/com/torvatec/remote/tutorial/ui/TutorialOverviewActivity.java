/*
 * Lists all tutorial chapters and pages from the cached model and opens a page's topic view when
 * its row is tapped, with the ChapterListAdapter also acting as click listener. On resume it
 * scrolls to the page or chapter named in the launching intent, then drops those extras.
 * TutorialTopicViewActivity sends "selectedChapter" back when navigating up.
 */
package com.torvatec.remote.tutorial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.ListView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.tutorial.cache.TutorialCache;
import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;

import us.bmw.remote.R;

public class TutorialOverviewActivity extends BaseActivity {
    private ListView listView;
    private ChapterListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_overview_activity);
        setActionBarTitle(R.string.SID_CE_BCD_EFFICIENCY_TUTORIALS_TITLE);

        adapter = new ChapterListAdapter(this);
        TutorialModel model = TutorialCache.getModel(getResources(), this);
        // The adapter is filled before it is attached to the list.
        adapter.loadModel(model);

        listView = (ListView) findViewById(R.id.tutorialsViewList);
        listView.setAdapter(adapter);
        // A zero divider height removes the gaps between rows.
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // A selected page takes precedence over a chapter; both are found by their position in the
        // flat list.
        if (intent.getSerializableExtra("selectedPage") != null) {
            int positionOfPage = adapter.indexOfPage((TutorialPageModel) intent.getSerializableExtra("selectedPage"));
            listView.setSelection(positionOfPage);
        }
        else if (intent.getSerializableExtra("selectedChapter") != null) {
            int positionOfChapter = adapter.indexOfChapter((TutorialChapterModel) intent.getSerializableExtra("selectedChapter"));
            listView.setSelection(positionOfChapter);
        }
        // Removing both extras keeps a later resume from jumping back to the same entry.
        intent.removeExtra("selectedChapter");
        intent.removeExtra("selectedPage");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Up restarts the parent with CLEAR_TOP, which clears activities above it, then
                // finishes this one.
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(upIntent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
