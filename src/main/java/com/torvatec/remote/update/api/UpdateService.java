package com.torvatec.remote.update.api;

import com.torvatec.remote.update.api.model.ConfigResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * A Retrofit web service interface for update checks via HTTP
 */
interface UpdateService {

    /**
     * Fetches a client configuration.
     *
     * @param language     The language to fetch updates for - according to {@code Accept-Language} HTTP header
     * @param clientId     The client id to fetch updates for
     * @param marketId     The market id to fetch the configuration for
     * @return An API call runnable for details of the desired client and language
     */
    @GET("/clients/{clientId}/configuration/{marketId}")
    @Headers("User-Agent: Android")
    Call<ConfigResponse> fetchConfiguration(@Header("Accept-Language") String language, @Path("clientId") String clientId, @Path("marketId") String marketId);

}
