package de.torvatec.android.remote.model.dto;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token as the login stores it and the token endpoint answers it.
 */
public class OAuthAccessData {

  @SerializedName("access_token")
  private String accessToken;

  @SerializedName("token_type")
  private String tokenType;

  @SerializedName("refresh_token")
  private String refreshToken;

  /**
   * A primitive int, so a missing expires_in reads as 0.
   */
  @SerializedName("expires_in")
  private int expiresIn;

  public String getAccessToken() {
    return accessToken;
  }

  /**
   * The login stores no token type; its tokens are bearer tokens.
   */
  public String getTokenType() {
    // Only null falls back to "Bearer". An empty string from the server is returned as it is.
    return tokenType != null ? tokenType : "Bearer";
  }

  public String getRefreshToken() {
    return refreshToken;
  }
}
