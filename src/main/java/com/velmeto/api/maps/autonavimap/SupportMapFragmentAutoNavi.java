package com.velmeto.api.maps.autonavimap;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.velmeto.api.maps.ISupportMapFragment;
import com.velmeto.api.maps.VelmeTo;

/**
 * The map fragment for AutoNavi's map: its map is made when the hosting fragment attaches, and its view
 * is the surface the map covers.
 */
public class SupportMapFragmentAutoNavi extends Fragment implements ISupportMapFragment {

	private VelmeTo mVelmeTo;

	@Override
	public void onAttachBMW(Activity activity) {
		// The map is made only on the first attach, so a later attach keeps the same VelmeTo.
		if (mVelmeTo == null) {
			mVelmeTo = new AutoNaviMap(new AMap(activity));
		}
	}

	@Override
	public void onCreateBMW(Bundle savedInstanceState) {
	}

	@Override
	public void onCreateViewBMW(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	}

	@Override
	public VelmeTo getVelmeTo() {
		return mVelmeTo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A plain empty View; nothing in this class puts the map into it.
		return new View(inflater.getContext());
	}
}
