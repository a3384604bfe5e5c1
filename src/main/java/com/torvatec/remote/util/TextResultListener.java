package com.torvatec.remote.util;

/**
 * Listener interface to catch the text resolved by the {@link GoogleMapsIntentResolver} when
 * address geocoding didn't work out.
 * 
 */
public interface TextResultListener {

    /**
     * Callback method notifying the registered listener about the text.
     * 
     * @param addressText
     *            The address in free text.
     */
    void onTextResolved(String addressText);
}
