package com.velmeto.api.maps.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.velmeto.api.VelmeToAPIManager;

public class VelmeToAPIUtil
{
	/**
	 * 0 (Google's map) where Google Play services is available, else 1 (AutoNavi's map).
	 */
	public static int getVelmeToAPIType(Context context)
	{
		// Any status other than SUCCESS, one asking for an update included, selects AutoNavi.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ? 0 : 1;
	}

	/**
	 * The zoom held within the levels the current SDK knows (Google 2 to 21, AutoNavi 3 to 20).
	 */
	public static float getNormalizedZoom(float zoom)
	{
		boolean autoNavi = VelmeToAPIManager.INSTANCE.getVelmeToAPIType() == 1;
		// Example: zoom 1 becomes 2 with Google and 3 with AutoNavi; zoom 22 becomes 21 or 20.
		return Math.max(autoNavi ? 3f : 2f, Math.min(autoNavi ? 20f : 21f, zoom));
	}
}
