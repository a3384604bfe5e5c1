package com.velmeto.api;

import android.app.Activity;

import com.velmeto.api.maps.util.VelmeToAPIUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the map SDK at run time: API type 0 is Google's, 1 AutoNavi's. The wrappers and factories
 * of this layer ask it for the full name of the class they stand for.
 */
public enum VelmeToAPIManager
{
	INSTANCE;

	/** Full class names by the name the wrappers use, one a type (index 0 Google, 1 AutoNavi). */
	private static final Map<String, String[]> CLASS_NAMES = new HashMap<String, String[]>();

	static
	{
		String google = "com.google.android.gms.maps.";
		String autoNavi = "com.amap.api.maps.";
		for (String model : new String[] { "LatLng", "LatLngBounds", "LatLngBounds$Builder", "CameraPosition",
				"CameraPosition$Builder", "MarkerOptions", "BitmapDescriptorFactory", "CircleOptions", "PolygonOptions",
				"PolylineOptions", "TileOverlayOptions" })
		{
			// Keys use '_' where the class name has '$', e.g. LatLngBounds$Builder is found under
			// LatLngBounds_Builder.
			CLASS_NAMES.put(model.replace('$', '_'), new String[] { google + "model." + model, autoNavi + "model." + model });
		}
		// Type 1 has no entry, so this lookup returns null for it.
		CLASS_NAMES.put("GroundOverlayOptions", new String[] { google + "model.GroundOverlayOptions", null });
		CLASS_NAMES.put("CameraUpdateFactory", new String[] { google + "CameraUpdateFactory", autoNavi + "CameraUpdateFactory" });
		// These two map to this layer's own classes rather than SDK ones.
		CLASS_NAMES.put("SupportMapFragment", new String[] { "com.velmeto.api.maps.googlemap.SupportMapFragmentGoogle",
				"com.velmeto.api.maps.autonavimap.SupportMapFragmentAutoNavi" });
		CLASS_NAMES.put("LocationClient", new String[] { "com.velmeto.api.location.LocationClientGoogle",
				"com.velmeto.api.location.LocationClientAutoNavi" });
	}

	private Activity mActivity;
	/**
	 * Stays 0 until initVelmeToAPIManager; it indexes each two-name array, so any value other than
	 * 0 or 1 makes the lookup throw.
	 */
	private int mVelmeToAPIType;

	/**
	 * Called by the map fragments before they make their map. Until then the Google SDK is used.
	 */
	public void initVelmeToAPIManager(Activity activity)
	{
		// The enum singleton holds this activity until the next call replaces it.
		mActivity = activity;
		mVelmeToAPIType = VelmeToAPIUtil.getVelmeToAPIType(activity);
	}

	public Activity getActivity()
	{
		return mActivity;
	}

	public int getVelmeToAPIType()
	{
		return mVelmeToAPIType;
	}

	/**
	 * The full name of the current SDK's class for className (nested classes as Outer_Inner), or
	 * null when that SDK has no such class.
	 */
	public String getFullNameByClassName(String className)
	{
		String[] names = CLASS_NAMES.get(className);
		// An unknown name gives null, the same as a class the current SDK lacks.
		return names == null ? null : names[mVelmeToAPIType];
	}
}
