/*
 * Gson model of one market's update settings; UpdateTask reads both boolean flags, which stay
 * false when their keys are missing.
 */
package com.torvatec.remote.update.api.model;

import com.google.gson.annotations.SerializedName;

public class MarketConfiguration {
    @SerializedName("canSkipNotification")
    public boolean canSkipNotification;

    @SerializedName("notificationEnabled")
    public boolean notificationEnabled;

    @SerializedName("storeUrl")
    public String storeUrl;

    @SerializedName("content")
    public  ContentBlock content;
}
