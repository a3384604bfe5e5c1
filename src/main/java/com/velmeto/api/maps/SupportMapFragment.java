/*
 * Map fragment: when it first gets an activity it initialises the VelmeToAPIManager singleton and
 * builds its inner fragment from SupportMapFragmentFactory, placed under MPA_FRAGMENT_ID.
 */
package com.velmeto.api.maps;

import android.app.Activity;

import com.velmeto.api.VelmeToAPIManager;

public class SupportMapFragment extends AbstractSupportFragment {
	
	public VelmeTo getMap() {
		return ((ISupportMapFragment) mSupportFragment).getVelmeTo();
	}
	
	@Override
	protected void initMapFragmentIfNeeded(Activity activity) {
		if (mSupportFragment == null && activity != null) {
			VelmeToAPIManager.INSTANCE.initVelmeToAPIManager(activity);
			
			mSupportFragment = SupportMapFragmentFactory.generateSupportMapFragment();
		}
	}
	
	@Override
	protected int getFragmentId() {
		return R.id.MPA_FRAGMENT_ID;
	}
	
}
