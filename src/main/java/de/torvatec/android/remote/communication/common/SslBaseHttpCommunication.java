/*
 * Sends authenticated HTTPS requests to the configured web API and turns their outcomes into
 * HttpResponse objects or CommunicationError notifications. executeRequest builds a TLS context
 * around PinnedTrustManager and requires a stored user hash and OAuth access data. It sets the
 * bearer, language and connection headers, writes form parameters for POST and PUT, reads the body
 * as text or bytes, and hands non-2xx results to handleErrorResponse. That method refreshes the
 * token and retries once on 401, and it retries failed POSTs using a shared counter. Failures are
 * reported through the subclass's notifyError rather than thrown, and callers get an empty
 * HttpResponse instead of null.
 */
package de.torvatec.android.remote.communication.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.common.util.WebApiUtils;
import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.android.remote.model.dto.OAuthAccessData;

import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public abstract class SslBaseHttpCommunication extends BaseCommunication implements ErrorListener {
    public enum HttpVerb {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * Counts consecutive POST retries; as an instance field it is shared by all threads using this
     * object, and it is reset on a successful POST or when retries stop.
     */
    private int retryCount;

    /**
     * Marks, per thread, that a 401 retry is under way, so a second 401 inside that retry is
     * reported as logout instead of triggering another refresh.
     */
    private final ThreadLocal<Boolean> unauthorizedRetry = new ThreadLocal<Boolean>();

    protected SslBaseHttpCommunication(Context context) {
        super(context);
    }

    protected SslBaseHttpCommunication(Context context, boolean throwExceptionOnNotMainThread) {
        super(context, throwExceptionOnNotMainThread);
    }

    /**
     * apiClientId is appended to the server's base URL as the request path.
     */
    public HttpResponse sendRequest(HttpVerb httpVerb, String apiClientId, Bundle params) {
        return this.executeRequest(httpVerb, apiClientId, params, false);
    }

    /**
     * isByteData chooses whether the body is read into a string or into a byte array; in the byte
     * case the string stays empty.
     */
    protected HttpResponse executeRequest(HttpVerb httpVerb, String apiCode, Bundle params, boolean isByteData) {
        // custom ssl context for checking server certificate
        HttpResponse ret = null;
        try {
            // Built afresh for every request; the null KeyManager array means no client
            // certificate is sent, and the null SecureRandom lets the provider choose its own.
            TrustManager[] trustManagers = new TrustManager[]{new PinnedTrustManager(context)};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getContext());
            // USER_HASH is read before the call and compared again after it; 0 is treated as no
            // logged-in user.
            int userHash = prefs.getInt("USER_HASH", 0);
            String baseUrl = this.getServerConfig().getBaseUrl();
            OAuthAccessData accessData = OAuthClient.getAccessData(this.getContext(), false);
            if (accessData == null) {
                L.warn("SslBaseHttpCommunication", "WebCall too early; probably no PIN specified " + baseUrl + apiCode);
            }
            // Without a user or access data, no request is made and an empty HttpResponse is
            // returned without any error notification.
            if (userHash == 0 || accessData == null) return new HttpResponse();

            String token = accessData.getAccessToken();
            String urlStr = baseUrl + apiCode;
            URL url = new URL(urlStr);
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            // Asks the server not to keep the socket alive, matching the disconnect after each
            // request.
            connection.setRequestProperty("Connection", "close");

            String language = java.util.Locale.getDefault().getLanguage();
            String country = java.util.Locale.getDefault().getCountry();
            // For locale de_DE this gives de-DE,de;q=0.8,de-DE;q=0.7; with no country it gives
            // de,en-us;q=0.8, and an empty language sends just en-us.
            String languageHeader = country != null && !country.equalsIgnoreCase("") ? language + "-" + country + "," + language + ";q=0.8," + language + "-" + country + ";q=0.7" : language + "," + "en-us" + ";q=0.8";
            connection.setRequestProperty("Accept-Language", language != null && !language.equalsIgnoreCase("") ? languageHeader : "en-us");
            connection.setRequestMethod(httpVerb.name());
            WebApiUtils.logRequestWithBundle(httpVerb, "prepare " + baseUrl, apiCode, params, token, null, null);

            // GET sends no body, and POST and PUT send params as a form-encoded query string;
            // DELETE matches no case and sends neither.
            switch (httpVerb) {
                case GET:
                    connection.setDoOutput(false);
                    break;
                case POST:
                case PUT:
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setDoOutput(true);
                    String paramString = WebApiUtils.toQueryString(params);
                    L.debug("WebApi_Log", "POST Parameter in UTF-8 " + paramString);
                    // PrintWriter on the raw stream uses the platform default charset, which on
                    // Android is UTF-8.
                    PrintWriter out = new PrintWriter(connection.getOutputStream());
                    try {
                        out.print(paramString);
                    } finally {
                        out.close();
                    }
                    break;
            }

            String response = "";
            byte[] bytesRate = null;
            try {
                // getInputStream throws for error status codes, so such responses leave response
                // empty and go to the catch below.
                InputStream in = new BufferedInputStream(connection.getInputStream());
                if (!isByteData) {
                    response = readStream(in);
                } else {
                    bytesRate = IOUtils.toByteArray(in);
                }
                WebApiUtils.logRequestWithBundle(httpVerb, "finished " + baseUrl, apiCode, params, token, connection, response);
            } catch (UnknownHostException he) {
                // A lost host during the read is reported with the offline error, unlike the outer
                // UnknownHostException branch, which reports other.
                notifyError(new CommunicationError("offline", "unknown", "Data connection was too weak" + he.getCause()));
            } catch (Exception e) {
                // Statuses of 400 and above are not reported here, because handleErrorResponse
                // reports them after the status check below.
                if (connection.getResponseCode() < 400) {
                    notifyError(new CommunicationError("other", "unknown", "sending request." + (e.getCause() != null ? e.getCause() : e.getMessage())));
                }
                L.info("WebApi_Log", "\nERROR FOR: HTTP type:" + httpVerb + "\t| \nURL: " + apiCode.substring(apiCode.lastIndexOf("/")) + " \t| \nHeader:Authorization[***] \t| \nResponseMessage:" + connection.getResponseMessage() + " Response Code:" + connection.getResponseCode() + " \t| \nError:" + e.getMessage());
            } finally {
                connection.disconnect();
            }

            HttpResponse result = new HttpResponse(response, connection.getResponseCode(), bytesRate);
            // Integer division keeps the hundreds digit: 204 / 100 is 2, so any 2xx counts as
            // success, while 302 / 100 is 3 and goes to error handling.
            if (result.getStatusCode() / 100 == 2) {
                if (httpVerb == HttpVerb.POST) {
                    retryCount = 0;
                }
                // the logged-in user changed while the request was running
                if (userHash != prefs.getInt("USER_HASH", 0)) {
                    result = new HttpResponse();
                }
                ret = result;
            } else {
                ret = handleErrorResponse(httpVerb, apiCode, params, result);
            }
        } catch (IllegalArgumentException iae) {
            // An IllegalArgumentException is treated as a token problem and reported as logout.
            notifyError(new CommunicationError("logout", "get", iae.getMessage()));
            L.warn("SslBaseHttpCommunication", "There was a problem while refreshing the token" + iae.getMessage());
        } catch (UnsupportedEncodingException uee) {
            L.warn("SslBaseHttpCommunication", "A UrlEncodedFormEntity was created with an unsupported encoding.");
            notifyError(new CommunicationError("other", "unknown", "A UrlEncodedFormEntity was created with an unsupported encoding."));
            if (httpVerb == HttpVerb.POST) {
                L.info("POST", "Post Error: " + uee.getMessage() + " - " + uee.getLocalizedMessage() + " - " + apiCode);
                L.logException(uee);
            }
        } catch (MalformedURLException mue) {
            if (httpVerb == HttpVerb.POST) {
                L.info("POST", "Post Error: " + mue.getMessage() + " - " + mue.getLocalizedMessage() + " - " + apiCode);
                L.logException(mue);
            }
            L.warn("SslBaseHttpCommunication", "There was a problem when sending the request." + mue.getCause());
            notifyError(new CommunicationError("other", "unknown", "There was a problem when sending the request." + mue.getCause()));
        } catch (ProtocolException pe) {
            if (httpVerb == HttpVerb.POST) {
                L.info("POST", "Post Error: " + pe.getMessage() + " - " + pe.getLocalizedMessage() + " - " + apiCode);
                L.logException(pe);
            }
            L.warn("SslBaseHttpCommunication", "There was a problem when sending the request." + pe.getCause());
            notifyError(new CommunicationError("other", "unknown", "There was a problem when sending the request." + pe.getCause()));
        } catch (UnknownHostException uhe) {
            if (httpVerb == HttpVerb.POST) {
                L.info("POST", "Post Error: " + uhe.getMessage() + " - " + uhe.getLocalizedMessage() + " - " + apiCode);
                L.logException(uhe);
            }
            L.warn("SslBaseHttpCommunication", "There was a problem when sending the request." + uhe.getCause());
            notifyError(new CommunicationError("other", "unknown", "There was a problem when sending the request." + uhe.getCause()));
        } catch (SocketTimeoutException ste) {
            // Like the branches above, this IOException subclass has to be caught before the
            // general IOException so that it gets its own timeout error.
            L.warn("SslBaseHttpCommunication", "Timeout when sending the request." + ste.getCause());
            notifyError(new CommunicationError("other", "timeout", "Timeout when sending the request." + ste.getCause()));
        } catch (IOException ie) {
            if (httpVerb == HttpVerb.POST) {
                L.info("POST", "Post Error: " + ie.getMessage() + " - " + ie.getLocalizedMessage() + " - " + apiCode);
                L.logException(ie);
            }
            L.warn("SslBaseHttpCommunication", "There was a problem when sending the request." + ie.getCause());
            notifyError(new CommunicationError("other", "unknown", "There was a problem when sending the request." + ie.getCause()));
        } catch (Exception e) {
            L.logException(e);
            L.warn("SslBaseHttpCommunication", "There was a problem while refreshing the token" + e.getCause());
            notifyError(new CommunicationError("other", "unknown", "There was a problem while refreshing the token" + e.getCause()));
        }

        // Failed paths and a null from handleErrorResponse still end in an empty HttpResponse, so
        // this method never returns null.
        if (ret == null) {
            ret = new HttpResponse();
        }

        return ret;
    }

    public BuildEnvironment getServerConfig() {
        return super.getServerConfig();
    }

    /**
     * On 401 the token is refreshed and the request is retried once. On other errors,
     * POSTs are retried up to 5 times, 10 s apart, which blocks the calling thread for as much as
     * 50 s.
     */
    private HttpResponse handleErrorResponse(HttpVerb httpVerb, String apiCode, Bundle params, HttpResponse res) throws IllegalArgumentException, IOException {
        // The enclosing 401 retry on this thread set the flag, so this 401 means the refresh did
        // not help.
        if (res.getStatusCode() == 401) {
            if (Boolean.TRUE.equals(unauthorizedRetry.get())) {
                notifyError(new CommunicationError("401 - unauthorized", "logout", ""));
                return null;
            }
            // When another thread is already refreshing, no refresh starts here, and the retry
            // uses whatever access data executeRequest reads next.
            if (!OAuthClient.isRefreshing()) {
                try {
                    // The returned data is discarded; the retry below reads access data again
                    // through getAccessData with false.
                    OAuthClient.getAccessData(this.getContext(), true);
                } catch (OAuthClient.LoginFailedException le) {
                    notifyError(new CommunicationError("401 - unauthorized", "logout", ""));
                    RemoteBroadcaster.sendLogout(this.getContext());
                    return new HttpResponse();
                }

                L.debug("SslBaseHttpCommunication", "Refreshing token");
            } else {
                L.debug("SslBaseHttpCommunication", "Skipping token refresh");
            }

            // The flag covers only the nested call and is removed in finally, so a later,
            // unrelated request on this thread can refresh again.
            unauthorizedRetry.set(Boolean.TRUE);
            try {
                return this.sendRequest(httpVerb, apiCode, params);
            } finally {
                unauthorizedRetry.remove();
            }
        } else {
            L.warn("WebApi_Log", apiCode.substring(apiCode.lastIndexOf("/")) + " " + res.toString());
            CommunicationError error = new CommunicationError();
            error.setErrorCode(Integer.toString(res.getStatusCode()));
            error.setErrorType(httpVerb.toString());
            notifyError(error);

            // failed POSTs are retried, except service executions
            if (httpVerb == HttpVerb.POST && retryCount < 5 && !isExecuteServicePath(apiCode)) {
                try {
                    // An interrupt during the sleep ends retrying; retryCount is then reset and
                    // null is returned.
                    Thread.sleep(10 * 1000);
                    // Example: the first failure sleeps, sets retryCount to 1 and resends; each
                    // nested failure adds one, and after the fifth retry fails the count is 5, the
                    // condition fails and the count returns to 0, so six attempts are made in all.
                    ++retryCount;
                    return sendRequest(httpVerb, apiCode, params);
                } catch (InterruptedException e) {
                    L.logException(e);
                }
            }
            retryCount = 0;
        }
        return null;
    }

    private boolean isExecuteServicePath(String clientApi) {
        if (clientApi != null) {
            if (clientApi.contains("executeService")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies with IOUtils using the platform default charset; a read failure is logged and
     * whatever was copied so far is returned.
     */
    public String readStream(InputStream inputStream) {
        StringWriter writer = new StringWriter();
        try {
            IOUtils.copy(inputStream, writer);
        } catch (IOException ie) {
            L.logException(ie);
        }
        return writer.toString();
    }

    /**
     * Logs the exception and reports its message and localized message as a CommunicationError;
     * both subclasses in this package set override it.
     */
    public void onCommunicationError(String requestType, Exception ex) {
        L.logException(ex);
        addListener(new CommunicationError(ex.getMessage(), ex.getLocalizedMessage()));
    }

    /**
     * Forwards the error straight to notifyError; nothing is registered.
     */
    public void addListener(CommunicationError error) {
        notifyError(error);
    }

    public String getDeviceTimeParameter() {
        StringBuffer str = new StringBuffer();
        String timeStamp = formatDeviceTime();
        str.append("deviceTime").append("=").append(timeStamp);
        return str.toString();
    }

    /**
     * Replacing the space with T gives deviceTime=<date>T<time> in the device's default time zone,
     * with no offset attached.
     */
    private String formatDeviceTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date).trim().replace(" ", "T");
    }
}
