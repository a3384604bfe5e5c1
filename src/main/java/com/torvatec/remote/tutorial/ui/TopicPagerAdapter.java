/*
 * Feeds a ViewPager with one new TopicFragment per page of a single chapter. Each fragment gets
 * the chapter and the page at its position through a serializable arguments bundle.
 */
package com.torvatec.remote.tutorial.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;

public class TopicPagerAdapter extends FragmentPagerAdapter {
	TutorialChapterModel chapter;
	
	public TopicPagerAdapter(FragmentManager fm, TutorialChapterModel chapter) {
		super(fm);
		this.chapter = chapter;
	}

	@Override
	public Fragment getItem(int position) {
		// These keys match the ones read in TopicFragment.onCreateView.
		Bundle args = new Bundle();
		args.putSerializable("chapter", this.chapter);
		args.putSerializable("page", this.chapter.getPage(position));
		TopicFragment topic = new TopicFragment();
		topic.setArguments(args);
		
		return topic;
	}

	@Override
	public int getCount() {
		// The page count must match the positions that getPage accepts.
		return this.chapter.getSize();
	}
}
