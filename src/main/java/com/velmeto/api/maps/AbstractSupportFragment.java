/*
 * Hosts a provider-specific inner fragment inside this support Fragment. Subclasses create that
 * inner ISupportFragment in initMapFragmentIfNeeded and supply a container id through
 * getFragmentId. onAttach creates it and adds it as a child fragment into that id, onCreate
 * forwards creation, and onCreateView builds the container that carries the id. Each forward
 * happens only while an inner fragment exists.
 */
package com.velmeto.api.maps;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class AbstractSupportFragment extends Fragment {
	
	/**
	 * Also cast to Fragment for the child transaction, so implementations must be Fragment
	 * subclasses.
	 */
	protected ISupportFragment mSupportFragment;
	
	protected abstract int getFragmentId();
	
	protected abstract void initMapFragmentIfNeeded(Activity activity);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Repeats the creation attempt in case onAttach ran without an activity; the subclasses'
		// null guard keeps this to a single instance.
		initMapFragmentIfNeeded(getActivity());
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		initMapFragmentIfNeeded(activity);
		
		if (mSupportFragment != null) {
			mSupportFragment.onAttachBMW(activity);
			
			// Commits asynchronously into the id that onCreateView later assigns to its
			// RelativeLayout.
			getChildFragmentManager().beginTransaction().add(getFragmentId(), (Fragment) mSupportFragment).commit();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (mSupportFragment != null)
			mSupportFragment.onCreateBMW(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		if (mSupportFragment == null) {
			view = super.onCreateView(inflater, container, savedInstanceState);
		}
		else {
			// The view returned by the inner fragment is discarded; its content is shown through
			// the child fragment placed in the container instead.
			mSupportFragment.onCreateViewBMW(inflater, container, savedInstanceState);
			
			FrameLayout frameLayout = new FrameLayout(getActivity());
			view = frameLayout;
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			
			RelativeLayout relativeLayout = new RelativeLayout(getActivity());
			relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// This id is the target of the child transaction made in onAttach.
			relativeLayout.setId(getFragmentId());
			
			frameLayout.addView(relativeLayout);
		}
		return view;
	}
	
}
