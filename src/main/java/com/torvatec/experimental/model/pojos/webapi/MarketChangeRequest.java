/*
 * Gson request body with public fields: a marketChange flag, false by default, and a policyId
 * string.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.SerializedName;

public class MarketChangeRequest{
    @SerializedName("marketChange")
    public boolean marketChange;
    @SerializedName("policyId")
    public String policyId;
}
