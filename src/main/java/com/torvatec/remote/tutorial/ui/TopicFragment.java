/*
 * Shows one tutorial page: its title as header, its chapter's title as subheader, its text, and
 * its background image. The chapter and page come from the fragment arguments that
 * TopicPagerAdapter sets under "chapter" and "page". Each text value is a resource name that is
 * translated through ResourceStrings before display.
 */
package com.torvatec.remote.tutorial.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.torvatec.remote.util.ResourceStrings;

import us.bmw.remote.R;

public class TopicFragment extends BaseFragment {
	private TextView headerView;
	private TextView subheaderView;
	private TextView contentView;
	private ImageView backgroundView;

	private TutorialPageModel page;
	private TutorialChapterModel chapter;
	
	/**
	 * The empty constructor lets the framework re-create the fragment; all state travels in the
	 * arguments bundle.
	 */
	public TopicFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.tutorial_topic_fragment, container, false);	
		
		// Arguments must be set before the view is created, or extras would be null here.
		Bundle extras = getArguments();
		chapter = (TutorialChapterModel)extras.get("chapter");
		page = (TutorialPageModel)extras.get("page");

		// Each text is looked up by name in the app's package, taken from the container's context.
		final String translatedTitle = ResourceStrings.getStringByName(getResources(), page.getTitle(), container.getContext().getPackageName());
		final String translatedSubtitle = ResourceStrings.getStringByName(getResources(), chapter.getTitle(), container.getContext().getPackageName());
		final String translatedContent = ResourceStrings.getStringByName(getResources(), page.getText(), container.getContext().getPackageName());

		headerView = (TextView)root.findViewById(R.id.tutorial_header);
		headerView.setText(translatedTitle);
		
		subheaderView = (TextView)root.findViewById(R.id.tutorial_subheader);
		subheaderView.setText(translatedSubtitle);
		
		contentView = (TextView)root.findViewById(R.id.tutorial_content);
		contentView.setText(translatedContent);
		
		backgroundView = (ImageView)root.findViewById(R.id.tutorial_background);
		// getImageID is passed straight to setImageResource, so it must be a drawable resource id.
		backgroundView.setImageResource(page.getImageID());
		
		return root;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
