package com.velmeto.api.maps;

/**
 * Makes the street view fragment of the SDK the manager selected.
 */
public class SupportStreetViewPanoramaFragmentFactory {

	/**
	 * Neither SDK's street view can be had here, so this is null and the hosting fragment stays
	 * empty.
	 */
	public static ISupportFragment generateSupportStreetViewPanoramaFragment() {
		// Callers must handle null: this never returns a fragment.
		return null;
	}
}
