/*
 * Street View panorama fragment on the same hosting base: after initialising the VelmeToAPIManager
 * singleton it builds its inner fragment from SupportStreetViewPanoramaFragmentFactory and places
 * it under STREETVIEW_FRAGMENT_ID.
 */
package com.velmeto.api.maps;

import android.app.Activity;

import com.velmeto.api.VelmeToAPIManager;

public class SupportStreetViewPanoramaFragment extends AbstractSupportFragment {
	
	public SupportStreetViewPanoramaFragment() {
		super();
	}
	
	
	public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
		// Before the inner fragment exists, the callback is dropped and never invoked.
		if (mSupportFragment != null)
			((ISupportStreetViewPanoramaFragment) mSupportFragment).getStreetViewPanoramaAsyncBMW(callback);
	}
	
	@Override
	protected int getFragmentId() {
		return R.id.STREETVIEW_FRAGMENT_ID;
	}
	
	@Override
	protected void initMapFragmentIfNeeded(Activity activity) {
		if (mSupportFragment == null && activity != null) {
			VelmeToAPIManager.INSTANCE.initVelmeToAPIManager(activity);
			
			mSupportFragment = SupportStreetViewPanoramaFragmentFactory.generateSupportStreetViewPanoramaFragment();
		}
	}
	
}
