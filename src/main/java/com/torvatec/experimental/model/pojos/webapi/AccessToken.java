/*
 * Gson model for the result of an authorisation call, holding the access token, the refresh token
 * and the lifetime from "expires_in". A missing "expires_in" leaves the int at 0.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.SerializedName;

/**
 * Token generated after successful api authorisation.
 */
public class AccessToken {

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("expires_in")
    int expiresIn;

    @Override
    public String toString() {
        // Joins the access token and the lifetime with a space, so token "abc" with expiresIn 3600
        // gives "abc 3600"; the refresh token is left out.
        return accessToken + " " + expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
