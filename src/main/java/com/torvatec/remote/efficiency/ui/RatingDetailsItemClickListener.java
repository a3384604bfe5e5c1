/*
 * Opens the tutorial page behind a clicked rating title: the list position is mapped to a
 * RatingDetailItem through the activity's adapter, the chapter and page are looked up by the
 * item's IDs in TutorialCache, and both models go to TutorialTopicViewActivity as extras.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torvatec.remote.tutorial.cache.TutorialCache;
import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.torvatec.remote.tutorial.ui.TutorialTopicViewActivity;

class RatingDetailsItemClickListener implements AdapterView.OnItemClickListener {

    final PhevEfficiencyRatingDetailsActivity activity;

    RatingDetailsItemClickListener(PhevEfficiencyRatingDetailsActivity inActivity) {
        activity = inActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(parent.getContext(), TutorialTopicViewActivity.class);
        // The adapter enables only title rows whose item reports hasTutorialPage, so the list
        // delivers clicks here only for such items.
        RatingDetailItem item = activity.adapter.getRatingItem(position);
        TutorialChapterModel chapterModel = TutorialCache.getModel(activity.getResources(), activity).getChapterByID(item.getChapterId());
        TutorialPageModel pageModel = chapterModel.getPageById(item.getPageId());
        intent.putExtra("selectedChapter", chapterModel);
        intent.putExtra("selectedPage", pageModel);
        activity.startActivity(intent);
    }
}
