package com.torvatec.remote.update.api;

import android.content.Context;

import com.torvatec.remote.update.api.model.ConfigResponse;

import de.torvatec.android.remote.communication.config.EnvironmentConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Performs the fetch of a configuration via an {@code UpdateService} instance.
 */
public class ApiClient {

    /**
     * Static but assigned in the private constructor, so it is set once when the instance field
     * below is initialised.
     */
    private static UpdateService service;

    private ApiClient(Context context) {
        service = buildService(context);
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * Created by the first getInstance call, which builds the Retrofit service once.
     */
    private static ApiClient instance;

    private static UpdateService buildService(Context context) {
        // Connect waits at most 10 s and each read 30 s; beyond that execute() throws an
        // IOException, shown as a connection error.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        // Retrofit requires the base URL to end with a slash, which the server setting has.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(EnvironmentConfig.getEnvironment(context).getBaseUrl()).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();

        return retrofit.create(UpdateService.class);
    }

    /**
     * Creates an API call to fetch the configuration for a given client
     *
     * @param language     The language to fetch updates for - according to {@code Accept-Language} HTTP header
     * @param clientId     The client id to fetch updates for
     * @param marketId     The market id to fetch the configuration for
     * @return An API call runnable for details of the desired client and language
     */
    public Call<ConfigResponse> getConfiguration(String language, String clientId, String marketId) {
        // Returns an unexecuted call; the caller decides between execute() and enqueue().
        return service.fetchConfiguration(language, clientId, marketId);
    }

}
