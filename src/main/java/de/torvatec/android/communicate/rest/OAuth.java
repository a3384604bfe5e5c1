/*
 * Holds the answer of the token call; SerializedName annotations map the snake_case keys
 * access_token, token_type, expires_in, refresh_token and error_description onto camelCase fields,
 * while scope, gcid and error match their keys directly.
 */
package de.torvatec.android.communicate.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the token call.
 */
public class OAuth {
	@SerializedName("access_token")
	private String accessToken;
	@SerializedName("token_type")
	private String tokenType;
	/**
	 * An int, so a missing expires_in reads as 0.
	 */
	@SerializedName("expires_in")
	private int expiresIn;
	@SerializedName("refresh_token")
	private String refreshToken;
	private String scope;
	private String gcid;
	private String error;
	@SerializedName("error_description")
	private String errorDescription;

	public String getAccessToken() {
		return accessToken;
	}

	public String getTokenType() {
		return tokenType;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getScope() {
		return scope;
	}

	public String getGcid() {
		return gcid;
	}

	public String getError() {
		return error;
	}

	public String getErrorDescription() {
		return errorDescription;
	}
}
