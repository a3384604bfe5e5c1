/*
 * Flattens a tutorial model into one list where each chapter entry is followed by its pages.
 * Chapters show as headers that cannot be clicked, and pages show as clickable rows. loadModel
 * fills the shared list, and getItemViewType sorts each entry into type 0 (chapter) or type 1
 * (page); isEnabled and getView both key off that type. A click on a page walks back through the
 * list to its chapter and starts the topic view with both. The owning activity uses the index
 * lookups to scroll back to an entry.
 */
package com.torvatec.remote.tutorial.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.torvatec.remote.util.ResourceStrings;

import java.util.ArrayList;

import us.bmw.remote.R;

class ChapterListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final TutorialOverviewActivity activity;
    /**
     * Chapters and pages mixed in display order; loadModel puts each page after its chapter, which
     * findChapterAt relies on.
     */
    private ArrayList items =new ArrayList();
    private LayoutInflater inflater;

    public ChapterListAdapter(TutorialOverviewActivity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void loadModel(TutorialModel tutorialModel) {
        // Clearing first makes a reload replace the list instead of appending to it.
        items.clear();
        for (TutorialChapterModel chapter : tutorialModel.getChapters()) {
            addChapter(chapter);
            for (TutorialPageModel page : chapter.getPages()) {
                addPage(page);
            }
        }
        notifyDataSetChanged();
    }

    private void addItem(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addChapter(TutorialChapterModel chapter) {
        addItem(chapter);
    }

    public void addPage(TutorialPageModel page) {
        addItem(page);
    }

    /**
     * Titles are resource names, not display text; getView resolves them. Entries of neither type
     * yield "".
     */
    private String getItemTitle(int position) {
        Object o = this.getItem(position);
        String chapterTitle = "";
        if (o instanceof TutorialChapterModel)
            chapterTitle = ((TutorialChapterModel)o).getTitle();
        else if (o instanceof TutorialPageModel)
            chapterTitle = ((TutorialPageModel) o).getTitle();

        return chapterTitle;
    }

    // Walks back to the chapter entry that precedes the given position
    private TutorialChapterModel findChapterAt(int position) {
        // Stops at position 0 even if no chapter was found there. Example: for [chapter A, page 1,
        // page 2], position 2 steps to 1, then 0, and returns A.
        while (!(getItem(position) instanceof TutorialChapterModel) && position > 0)
            position--;
        return (TutorialChapterModel) getItem(position);
    }

    /**
     * Returns null for chapter rows.
     */
    private TutorialPageModel getPageAt(int position) {
        if (getItem(position) instanceof  TutorialPageModel)
            return (TutorialPageModel) getItem(position);
        return null;
    }

    /**
     * Lookup goes through the list's equals-based indexOf and yields -1 when the entry is absent.
     */
    int indexOfChapter(TutorialChapterModel chapter) {
        return items.indexOf(chapter);
    }

    int indexOfPage(TutorialPageModel page) {
        return items.indexOf(page);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean enabled;
        switch (getItemViewType(position))
        {
            case 0:
                enabled = false;
                break;
            case 1:
                enabled = true;
                break;
            default:
                enabled = false;
                break;
        }
        return enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        int type = getItemViewType(position);
        // Only a new row is inflated; a recycled one already carries its ViewHolder in its tag.
        // Reuse works because getViewTypeCount reports two types, so the list hands back a view of
        // the same type.
        if (v == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    v = inflater.inflate(R.layout.tutorial_overview_chapter_list_item, null);
                    holder.titleView = (TextView)v.findViewById(R.id.tutorialChapterListItemHeader);
                    break;
                case 1:
                    v = inflater.inflate(R.layout.tutorial_overview_page_list_item, null);
                    holder.titleView = (TextView)v.findViewById(R.id.tutorialPageListItemHeader);
                    break;
            }
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder)v.getTag();
        }
        // The title resource name is resolved against the activity's package before display.
        final String itemTitle = ResourceStrings.getStringByName(this.activity.getResources(), getItemTitle(position), this.activity.getPackageName());
        holder.titleView.setText(itemTitle);
        return v;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a chapter counts as a page.
        return (getItem(position) instanceof TutorialChapterModel) ? 0 : 1;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chapter is found by walking back from the row; TutorialTopicViewActivity reads both
        // extras to choose the chapter and its starting page.
        TutorialChapterModel chapter = findChapterAt(position);
        TutorialPageModel page = getPageAt(position);

        Intent intent = new Intent(this.activity, TutorialTopicViewActivity.class);
        intent.putExtra("selectedChapter", chapter);
        intent.putExtra("selectedPage", page);

        this.activity.startActivity(intent);
    }
}
