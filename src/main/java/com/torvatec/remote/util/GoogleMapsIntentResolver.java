package com.torvatec.remote.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.velmeto.api.maps.model.LatLng;

import de.torvatec.android.common.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

/**
 * Resolves Google Maps short links shared as intent text.
 * <p>
 * When resolving the short URL, it follows redirects (HTTP status codes 301,
 * 302 and 303) until a URL with a query parameter is found. The query is then
 * geocoded; the result is passed either as an {@link Address} to the
 * {@link LocationResultListener} or, if no location was found, as the address
 * text to the {@link TextResultListener}.
 * <p>
 * Resolving is done asynchronously after a call to {@link #resolve(String)}.
 */
public class GoogleMapsIntentResolver {

    private static final String logTag = "GoogleMapsIntentResolver";

    private final Context context;

    private final LocationResultListener listener;

    private final TextResultListener fallbackListener;

    /**
     * The address text calculated by the resolver.
     */
    String addressText = "";

    /**
     * Container of a successfully resolved address. Might be <code>null</code>
     * if no address could be found which is very likely if input is non-sense
     * like random text.
     */
    private Address address;

    private LatLng location;

    public GoogleMapsIntentResolver(Context context, LocationResultListener geoAddressListener,
            TextResultListener fallbackListener) {
        super();
        this.context = context;
        this.listener = geoAddressListener;
        this.fallbackListener = fallbackListener;
    }

    public void resolve(String googleMapsIntentContent) {
        startResolveTask(googleMapsIntentContent);
    }

    /**
     * Exactly one listener is called, and a null location selects the text fallback.
     */
    final void notifyListener() {
        if (location != null) {
            listener.onLocationResolved(addressText, address, location);
        }
        else {
            fallbackListener.onTextResolved(addressText);
        }
    }

    private void startResolveTask(String url) {
        new AddressResolveTask(this).execute(url);
    }

    /**
     * Follows the redirects of the given short URL, extracts the query of the
     * resulting URL and looks it up through {@link Geocoder}. The first result
     * found is kept as {@link Address} and location.
     * 
     * @param query
     *            Google Maps short url
     * @throws IOException
     *             if a network error occurred.
     */
    final void geocodeQuery(String query) throws IOException {
        // If no redirect gives a URL with "q=", or the geocoder finds nothing, location stays null
        // and the text fallback is used.
        if (!query.isEmpty()) {
            String url = followRedirects(query);
            if (url != null && !url.isEmpty()) {
                String queryString = extractQuery(url);
                // Geocoder can throw IOException when the backend is unavailable, and that aborts
                // the lookup.
                Geocoder geo = new Geocoder(context, Locale.getDefault());
                final int maxResultCount = 1;
                List<Address> addressList = geo.getFromLocationName(queryString, maxResultCount);
                if (addressList.isEmpty()) {
                    Logger.error(logTag, "No address found for query string '%s'.",
                            queryString);
                }
                else {
                    Logger.info(logTag, "Searching for %d results, found %d for query string '%s', "
                            + "choosing 1st.", maxResultCount, addressList.size(),
                            queryString);
                    // pick first result
                    this.address = addressList.get(0);
                    this.location = new LatLng(address.getLatitude(), address.getLongitude());
                }
            }
        }
    }

    /**
     * Tries to extract the URL query parameter, that is the String which
     * follows "q=". If such parameter was found it will be decoded from URL
     * encoding.
     * 
     * Only the first in-place match of "q=" is considered valid.
     * 
     * @param url
     *            URL to be examined.
     * @return URL query parameter if found, else empty String.
     */
    private String extractQuery(final String url) {
        String query = "";

        final String queryStart = "q=";
        final int queryStartLength = queryStart.length();
        // With no "?", indexOf gives -1, so the whole URL is searched as parameters. URLDecoder
        // also turns '+' into a space.
        int paramStart = url.indexOf("?");
        String[] params = url.substring(paramStart + 1).split("&");
        for (String param : params) {
            if (param.startsWith(queryStart)) {
                String temp = param.substring(queryStartLength);
                return URLDecoder.decode(temp);
            }
        }
        Logger.debug(logTag, "No query found in URL %s", url);

        return query;
    }

    /**
     * Follows <code>301</code>, <code>302</code> and <code>303</code>
     * redirections of a short URL until a redirection target with a query
     * parameter is found.
     * 
     * @param url
     *            Intro URL (or URL part).
     * @return The redirection target containing a query parameter or
     *         <code>null</code> if the redirections end without one.
     * @throws IOException
     *             if a network error occurred.
     */
    private String followRedirects(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.addRequestProperty("User-Agent", "Mozilla");
        int responseCode = conn.getResponseCode();
        Logger.info(logTag, "HTTP response code " + responseCode);
        // The && binds tighter than ||, so this loops while the code is 302, 301 or 303. Any other
        // code ends the loop and returns null.
        while (responseCode != HttpURLConnection.HTTP_OK
                && responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                || responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
            // A redirect with no Location header makes the contains call throw
            // NullPointerException.
            String redirectedUrl = conn.getHeaderField("Location");
            if (redirectedUrl.contains("q=")) {
                return redirectedUrl;
            }
            // Connections are not disconnected, and a redirect cycle without "q=" never stops.
            conn = (HttpURLConnection) new URL(redirectedUrl).openConnection();
            conn.addRequestProperty("User-Agent", "Mozilla");
            responseCode = conn.getResponseCode();
            Logger.info(logTag, "New redirected URL " + redirectedUrl);
            Logger.info(logTag, "HTTP response code " + responseCode);
        }

        return null;
    }
}
