package com.torvatec.remote.util;

import android.os.AsyncTask;

import de.torvatec.android.common.util.Logger;

/**
 * {@link AsyncTask} implementation that is used to resolve the address of short
 * URLs. It encapsulates the lookup of the address.
 * 
 * This task returns no result, it delegates that async call back to its parent
 * {@link GoogleMapsIntentResolver}.
 * 
 */
class AddressResolveTask extends AsyncTask<String, Void, Void> {

    final GoogleMapsIntentResolver resolver;

    /**
     * Constructor.
     * 
     * @param resolver
     *            Owning address resolver.
     */
    AddressResolveTask(GoogleMapsIntentResolver resolver) {
        super();
        this.resolver = resolver;
    }

    /**
     * Runs on a background thread because it does network and geocoder calls.
     */
    @Override
    protected Void doInBackground(String... params) {
        return resolveIntentText(params);
    }

    /**
     * Runs on the UI thread, so listeners may touch views.
     */
    @Override
    protected void onPostExecute(Void result) {
        notifyResolved(result);
    }

    /**
     * Tries to extract a destination query from the intent extra text parameter
     * that seems to be an URL representing a Google Maps query.
     * 
     * @param urls
     *            Java varargs container, containing exactly one String with the
     *            intent text.
     * @return Always <code>null</code>.
     */
    protected Void resolveIntentText(String... urls) {
        // Any exception, including a missing "http", is only logged. The listener is still
        // notified with whatever the resolver holds.
        try {
            // extract the destination text before the URL and the URL itself,
            // e.g. "Checkout this nice waterfall\nhttp://goo.gl/maps/..."
            String gmapIntentText = urls[0];
            int httpStartsAt = gmapIntentText.indexOf("http");
            int addressTxtEndsAt = httpStartsAt == -1 ? gmapIntentText.length() : httpStartsAt;
            resolver.addressText = gmapIntentText.substring(0, addressTxtEndsAt);
            resolver.addressText = resolver.addressText.replace('\n', ' ').trim();
            // the URL starts at the last occurrence of "http"
            String gmapQuery = gmapIntentText.substring(gmapIntentText
                    .lastIndexOf("http"));
            resolver.geocodeQuery(gmapQuery);
        }
        catch (Exception e) {
            Logger.error("GoogleMapsIntentResolver", "Intent resolving failed: %s", e.getMessage());
            Logger.debug(e);
        }

        return null;
    }

    /**
     * Hands back the resolved address to the parent resolver. Kind of a
     * "result is ready" callback.
     * 
     * @param result
     *            Async result, always <code>null</code>.
     */
    protected void notifyResolved(Void result) {
        resolver.notifyListener();
    }
}
