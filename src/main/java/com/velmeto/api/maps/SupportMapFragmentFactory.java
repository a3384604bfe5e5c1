package com.velmeto.api.maps;

import com.velmeto.api.VelmeToAPIManager;

/**
 * Makes the map fragment of the SDK the manager selected.
 */
public class SupportMapFragmentFactory {

	/**
	 * Null if the SDK's map fragment cannot be made.
	 */
	public static ISupportFragment generateSupportMapFragment() {
		try {
			// The class name comes from the manager, so the fragment belongs to whichever SDK it
			// selected; any failure gives null.
			return (ISupportFragment) Class.forName(VelmeToAPIManager.INSTANCE.getFullNameByClassName("SupportMapFragment")).newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
