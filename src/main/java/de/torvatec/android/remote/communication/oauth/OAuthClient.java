/*
 * Reads the OAuth token that a login stored as JSON in the secured preferences and, only on a
 * forced refresh, trades its refresh token at the server's token endpoint for a new one that
 * replaces the stored JSON. getAccessData loads first and refreshes second; refresh is
 * synchronized on the class, so parallel forced refreshes run one at a time, each with the token
 * it loaded. Network and TLS errors keep the old token, while a refused or tokenless answer throws
 * LoginFailedException.
 */
package de.torvatec.android.remote.communication.oauth;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.PinnedTrustManager;
import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.OAuthAccessData;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Gives the token that the login stored and, when asked to, refreshes it at the token endpoint
 * with its refresh token.
 */
public class OAuthClient {

  /**
   * True only while a refresh runs; volatile so other threads see the current value without taking
   * the lock.
   */
  private static volatile boolean refreshing = false;

  public static boolean isRefreshing() {
    return refreshing;
  }

  /**
   * @return the stored token, null when nobody is logged in
   * @throws LoginFailedException when a forced refresh is refused by the server
   */
  public static OAuthAccessData getAccessData(Context context, boolean forceRefresh) {
    OAuthAccessData accessData = load(context);
    if (forceRefresh) {
      // A refresh needs a stored refresh token, so an empty store or a token without one fails
      // here, before any network call.
      if (accessData == null || accessData.getRefreshToken() == null) {
        throw new LoginFailedException("No refresh token stored");
      }
      accessData = refresh(context, accessData);
    }
    return accessData;
  }

  private static OAuthAccessData load(Context context) {
    // The empty default makes a missing key and an empty value both give null below.
    String json = SecuredSharedPreferences.getInstance(context).getString(SecuredSharedPreferences.KEY_AUTH_DATA, "");
    if (json == null || json.isEmpty()) {
      return null;
    }
    try {
      return new Gson().fromJson(json, OAuthAccessData.class);
    } catch (JsonSyntaxException e) {
      L.logException(e);
      return null;
    }
  }

  private static synchronized OAuthAccessData refresh(Context context, OAuthAccessData accessData) {
    refreshing = true;
    HttpsURLConnection connection = null;
    try {
      BuildEnvironment environment = EnvironmentConfig.getEnvironment(context);
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Server certificates are checked only by PinnedTrustManager, not by the platform's default
      // trust managers.
      sslContext.init(null, new TrustManager[]{new PinnedTrustManager(context)}, null);
      String credentials = environment.getClientId() + ':' + environment.getClientSecret();
      // The base URL ends in a slash, so the US environment posts to webapi/oauth/token below it
      // and every other one to gcdm/oauth/token.
      URL url = new URL(environment.getBaseUrl() + (environment.isUs() ? "webapi" : "gcdm") + "/oauth/token");
      connection = (HttpsURLConnection) url.openConnection();
      connection.setSSLSocketFactory(sslContext.getSocketFactory());
      connection.setConnectTimeout(60000);
      connection.setReadTimeout(60000);
      connection.setRequestMethod("POST");
      // NO_WRAP keeps the Base64 of clientId:clientSecret on one line, since a header value must
      // not contain a line break.
      connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP));
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      connection.setDoOutput(true);
      String body = "grant_type=refresh_token&refresh_token=" + URLEncoder.encode(accessData.getRefreshToken(), "UTF-8");
      OutputStream out = connection.getOutputStream();
      try {
        out.write(body.getBytes("UTF-8"));
      } finally {
        out.close();
      }
      int status = connection.getResponseCode();
      // Integer division keeps the hundreds digit: 200 and 204 pass, 302, 401 and 500 throw. The
      // exception is unchecked, so the catches below let it through while finally still runs.
      if (status / 100 != 2) {
        throw new LoginFailedException("Token refresh refused with HTTP " + status);
      }
      InputStream in = connection.getInputStream();
      String json;
      try {
        json = IOUtils.toString(in, "UTF-8");
      } finally {
        in.close();
      }
      OAuthAccessData refreshed = new Gson().fromJson(json, OAuthAccessData.class);
      if (refreshed == null || refreshed.getAccessToken() == null) {
        throw new LoginFailedException("Token refresh answered without a token");
      }
      // The raw answer is stored rather than a re-serialized object, so load later parses exactly
      // what the server sent.
      SecuredSharedPreferences.getInstance(context).edit().putString(SecuredSharedPreferences.KEY_AUTH_DATA, json).commit();
      L.debug("OAuthClient", "Token refreshed");
      return refreshed;
    } catch (IOException e) {
      L.warn("OAuthClient", "Token refresh failed: " + e.getMessage());
      return accessData;
    } catch (GeneralSecurityException e) {
      L.logException(e);
      return accessData;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
      // Cleared in finally, so the flag is reset on every exit, including a thrown
      // LoginFailedException.
      refreshing = false;
    }
  }

  /**
   * The server refused the stored credentials; the user has to log in again.
   */
  public static class LoginFailedException extends RuntimeException {
    public LoginFailedException(String message) {
      super(message);
    }
  }
}
