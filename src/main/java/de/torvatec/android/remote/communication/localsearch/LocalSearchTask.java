/*
 * Performs one local search request on a worker thread and hands the result to the owner's data
 * manager. It posts the start notice and sends a GET to the pois/search endpoint with the
 * position, radius, encoded query and result limit. It then parses the JSON with Gson and
 * normalizes phone numbers for the two CN environments. All fields are fixed at construction, so
 * each task serves exactly one search.
 */
package de.torvatec.android.remote.communication.localsearch;

import com.google.gson.Gson;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.LocalSearchResultList;

class LocalSearchTask implements Runnable
{

    final private String query;
    final LocalSearchCommunication owner;
    final private double latitude;
    final private double longitude;
    final private int maxResults;
    final private double radius;

    LocalSearchTask(LocalSearchCommunication owner, String query, double latitude, double longitude, int maxResults,
            double radius)
    {
        super();
        this.owner = owner;
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
        this.maxResults = maxResults;
        this.radius = radius;
    }

    @Override
    public void run()
    {
        // Starts as an empty list so that a failed or thrown request still stores an empty result.
        LocalSearchResultList result = new LocalSearchResultList();
        String encodedQuery = owner.encodeQuery(query);
        try
        {
            owner.notifyStarted();
            Logger.debug("LocalSearchCommunication", "executing Local Search: " + encodedQuery + " " + latitude + " "
                    + longitude + " " + maxResults + " " + radius);
            // Example: lat 48.1, lon 11.5, radius 5.0, query "coffee shop" and maxResults 10 give
            // base URL +
            // "pois/search?lat=48.1&lon=11.5&radius=5.0&query=coffee+shop&maxresults=10".
            String jsonResult = owner.sendRequest(
                    HttpVerb.GET,
                    owner.getServerConfig().getBaseUrl()
                            + "pois/search?lat=" + latitude 
                            + "&lon=" + longitude
                            + "&radius=" + radius
                            + "&query=" + encodedQuery
                            + "&maxresults=" + maxResults,
                    null).getBody();
            if (jsonResult != null)
            {
                result = parseResponse(jsonResult);
            }
            else
            {
                // A null body is reported as a failure. An exception is only logged and sends no
                // failure notice.
                owner.notifyFailure();
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        // The result is stored before the closing notice is posted, so listeners reacting to it
        // can read the new data.
        owner.getDataManager().setLocalSearchResult(result);
        owner.notifyError(query);
    }

    /**
     * Parses the Json response to a {@link LocalSearchResultList}
     * 
     * @param response
     *            as string
     * @return the parsed {@link LocalSearchResultList}
     */
    private LocalSearchResultList parseResponse(String response)
    {
        Logger.debug("LocalSearchCommunication", "Local Search response: " + response);
        LocalSearchResultList list = new Gson().fromJson(response, LocalSearchResultList.class);
        String env = EnvironmentConfig.getEnvironment(owner.getContext()).toString();
        // The comparison ignores case and uses the environment's string form. Other environments
        // keep every phone entry unchanged.
        if (env.equalsIgnoreCase("INT_CN") || env.equalsIgnoreCase("PROD_CN"))
        {
            owner.normalizePhoneNumbers(list);
        }
        return list;
    }
}
