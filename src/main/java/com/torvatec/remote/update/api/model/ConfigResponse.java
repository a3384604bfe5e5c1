/*
 * Gson model of the configuration response; its market settings come from the marketConfiguration
 * key, and canSkipNotification reads that object's flag.
 */
package com.torvatec.remote.update.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration available by an API call: clients/{clientId}/configuration/{marketId}
 */
public class ConfigResponse {

    @SerializedName("marketConfiguration")
    public MarketConfiguration configuration;

    public boolean canSkipNotification()
    {
        return configuration.canSkipNotification;
    }
}
