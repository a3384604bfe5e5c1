package com.velmeto.api.maps;

/**
 * Handed to SupportStreetViewPanoramaFragment to hear when its panorama is ready.
 */
public interface OnStreetViewPanoramaReadyCallback {
}
