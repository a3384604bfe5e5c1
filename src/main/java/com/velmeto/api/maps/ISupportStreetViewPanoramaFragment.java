package com.velmeto.api.maps;

/**
 * An SDK's street view fragment.
 */
public interface ISupportStreetViewPanoramaFragment extends ISupportFragment {

	/**
	 * The callback is told once the panorama is ready, not during this call.
	 */
	public void getStreetViewPanoramaAsyncBMW(OnStreetViewPanoramaReadyCallback callback);
}
