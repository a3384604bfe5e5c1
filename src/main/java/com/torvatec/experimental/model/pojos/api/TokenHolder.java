package com.torvatec.experimental.model.pojos.api;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for a simple token.
 */
public class TokenHolder {

    /**
     * Null when the response has no "token" field; no further checks are made.
     */
    @SerializedName("token")
    public String token;
}
