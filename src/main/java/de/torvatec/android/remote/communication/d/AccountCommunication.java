package de.torvatec.android.remote.communication.d;

import android.content.Context;
import android.os.Bundle;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.WebApiUtils;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.PinnedTrustManager;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Account management communication. Responsible for handling account related requests, such as requesting a security token, requesting a password
 * change, etc. Request bodies are sent with Content-Type "text/plain" unless another Content-Type header is given. <br/>
 *
 * This class implements the singleton pattern via getInstance(Context). After obtaining the instance, ResponseListeners can register on the service to be notified on
 * responses from the service.
 */
public class AccountCommunication extends SslBaseHttpCommunication implements AccountService {

    static final String tag = AccountCommunication.class.getSimpleName();

    private final String serviceName = "cdp"; // fixed identifier for this service

    // Locales allowed in China; the first one is the fallback
    String[] supportedLocales = { "zh_CN", "en_CN", "zh_HK", "en_HK", "zh_MO", "en_MO" };

    private final Set<ResponseListener> listeners = new CopyOnWriteArraySet<ResponseListener>();

    private static AccountCommunication instance;

    /**
     * Private constructor, use {@link #getInstance(Context)}.
     *
     * @param context
     *            Application context
     */
    private AccountCommunication(Context context) {
        super(context);
    }

    /**
     * Returns the single instance of this communication, creating it on first use.
     *
     * @param context
     *            the context
     * @return the instance of the communication
     */
    public static final AccountCommunication getInstance(Context context) {
        // Not synchronized. Concurrent first calls may each build their own instance, and the
        // context of the first call is kept.
        if (instance == null) {
            instance = new AccountCommunication(context);
        }
        return instance;
    }

    /**
     * Requests a token for the given login id.
     *
     * @param loginId
     * @see AccountService#requestTokenFor(String)
     */
    @Override
    public void requestTokenFor(String loginId) {
        L.debug(tag, "Calling requestTokenFor with " + loginId);
        // Built by hand rather than with buildPath, and it keeps a trailing "?" so that
        // sendRequest adds no second one.
        String mPath = "gcdm/public/" + getServiceName() + "/" + resolveLocale() + "/customers/userAccount/password/reset?";
        Bundle mParams = new Bundle();
        mParams.putString("loginId", loginId);
        RequestTokenThread t = new RequestTokenThread(this, mPath, mParams, loginId);
        t.start();

    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Requests a password change; the first argument is sent as request body (POST).
     *
     * @param token
     * @param loginId
     * @see AccountService#requestPasswordChange(String, String)
     */
    @Override
    public void requestPasswordChange(String token, String loginId) {
        L.debug(tag, "Calling requestPasswordChange with [hidden] and " + loginId);
        // The token goes in the POST body, not in the URL.
        String mPath = buildPath(getServiceName(), resolveLocale(), "/workflows/passwordResets/tokens/" + loginId + "/confirmation");
        Bundle mParams = new Bundle();
        PasswordChangeThread t = new PasswordChangeThread(this, mPath, mParams, token, loginId);
        t.start();
    }

    /**
     * Requests a password change for a customer, sending the accompanying mTAN as header (POST).
     *
     * @param loginId
     * @param token
     * @param tan
     * @see AccountService#requestPasswordChangeForCustomer(String, String, String)
     */
    @Override
    public void requestPasswordChangeForCustomer(String loginId, String token, String tan) {
        L.debug(tag, "Calling requestPasswordChange with " + loginId + ", [hidden] and [hidden]");
        String mPath = buildPath(getServiceName(), resolveLocale(), "workflows/passwordResets/customers/confirmation?");
        Bundle mParams = new Bundle();
        mParams.putString("loginId", loginId);
        // headers
        Bundle tanBundle = new Bundle();
        // The TAN is sent as a request header, and the loginId is sent as a query parameter.
        tanBundle.putString("X-c2b-mTAN", tan);
        PasswordChangeConfirmThread t = new PasswordChangeConfirmThread(this, mPath, mParams, token, tanBundle, loginId, tan);
        t.start();
    }

    /**
     * Checks whether the account with the given login id is registered (GET).
     *
     * @param loginId
     * @see AccountService#isAccountRegistered(String)
     */
    @Override
    public void isAccountRegistered(String loginId) {
        L.debug(tag, "Calling getIsAccountRegistered with " + loginId);
        String mPath = buildPath(getServiceName(), resolveLocale(), "/userAccounts?");
        Bundle mParams = new Bundle();
        mParams.putString("loginId", loginId);
        AccountRegisteredThread t = new AccountRegisteredThread(this, mPath, mParams, loginId);
        t.start();

    }

    /**
     * Outside China this returns the default locale unchanged; in China an unlisted locale falls
     * back to "zh_CN".
     */
    private String resolveLocale() {
        String locale = Locale.getDefault().toString();
        if (EnvironmentConfig.getEnvironment(getContext()).isChina() && !Arrays.asList(supportedLocales).contains(Locale.getDefault().toString()))
            locale = supportedLocales[0];
        return locale;
    }

    @Override
    public void addListener(ResponseListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ResponseListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onConnectivityChanged(boolean status) {
    }

    @Override
    protected void notifyError(CommunicationError error) {
        L.error(tag, error.toString());
    }

    /**
     * Runs on the calling thread. Errors go to notifyError and are logged; on a failure before the
     * response code is read, an empty HttpResponse comes back.
     */
    protected HttpResponse sendRequest(HttpVerb verb, String url, Bundle params, String body, Bundle headers) {
        if (headers == null)
            headers = new Bundle();
        // "text/plain" is the default; a Content-Type supplied by the caller is left as it is.
        if (!headers.containsKey("Content-Type"))
            headers.putString("Content-Type", "text/plain");
        HttpResponse httpResponse = new HttpResponse();
        try {
            String baseUrl = getServerConfig().getBaseUrl();
            StringBuilder mUrl = new StringBuilder(baseUrl);
            mUrl.append(url);
            // Adds "?" only if the path has none, so params follow either way; e.g.
            // "/userAccounts?" gets "loginId=...".
            if (mUrl.lastIndexOf("?") == -1)
                mUrl.append("?");
            mUrl.append(WebApiUtils.toQueryString(params));
            L.debug(tag, "Built request URL: " + mUrl.toString());
            URL fullUrl = new URL(mUrl.toString());
            TrustManager[] trustAllCerts = new TrustManager[] { new PinnedTrustManager(context) };
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                // If init fails, sslContext is null or uninitialised and setSSLSocketFactory below
                // throws.
                sslContext.init(null, trustAllCerts, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            HttpsURLConnection httpConnection = (HttpsURLConnection) fullUrl.openConnection();
            httpConnection.setSSLSocketFactory(sslContext.getSocketFactory());
            httpConnection.setConnectTimeout(60 * 1000);
            httpConnection.setReadTimeout(60 * 1000);
            // Asks the server to close the connection after this request.
            httpConnection.setRequestProperty("Connection", "close");
            for (String key : headers.keySet()) {
                if (key != null)
                    httpConnection.setRequestProperty(key, headers.getString(key));
            }
            String lang = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            StringBuilder languageHeader = new StringBuilder();
            // For example, de_DE gives "de-DE,de;q=0.8,de-DE;q=0.7", and a bare "de" gives
            // "de,en-us;q=0.8".
            if (country != null && country.length() != 0 && lang != null && lang.length() != 0) {
                languageHeader.append(lang).append("-").append(country); //$NON-NLS-1$ //$NON-NLS-2$
                languageHeader.append(","); //$NON-NLS-1$
                languageHeader.append(lang).append(";q=0.8,"); //$NON-NLS-1$
                languageHeader.append(lang).append("-").append(country).append(";q=0.7"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else if (lang != null && lang.length() != 0) {
                languageHeader.append(lang).append(",").append("en-us;q=0.8"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else {
                languageHeader.append("en-us"); //$NON-NLS-1$
            }
            httpConnection.setRequestProperty("Accept-Language", languageHeader.toString()); //$NON-NLS-1$
            httpConnection.setRequestMethod(verb.name());
            WebApiUtils.logRequestWithBundle(verb, "prepare " + baseUrl, url, params, null, null, null);
            switch (verb) {
            case POST: // fall through
            case PUT: {
                httpConnection.setDoOutput(true);
                // Here POST and PUT are handled with the same logic
                String parameterInUTF8 = body;
                L.warn("WebApi_Log", "POST Parameter in UTF-8 [hidden]");
                PrintWriter out = new PrintWriter(httpConnection.getOutputStream());
                try {
                    out.print(parameterInUTF8);
                } finally {
                    out.close();
                }
            }
                break;
            case GET:
                httpConnection.setDoOutput(false);
                break;
            // DELETE gets no body and no extra setup.
            case DELETE:
                break;
            }
            String responseData = "";
            boolean errorOccured = true;
            try {
                responseData = readStream(new BufferedInputStream(httpConnection.getInputStream()));
                errorOccured = false;
                httpConnection.disconnect();
            } catch (UnknownHostException uhe) {
                notifyError(new CommunicationError("offline", "unknown", "Data connection was too weak" + uhe.getCause()));
            } catch (IOException e) {
                notifyError(new CommunicationError("other", "unknown", "sending request." + (e.getCause() == null ? e.getMessage() : e.getCause())));
                L.info("WebApi_Log", "ERROR: Could not read response data");
                L.error(tag, e.getMessage());
                L.error(tag, e.toString());
            }
            // Reading the body of an HTTP error status throws IOException; the body is then read
            // from the error stream instead.
            if (errorOccured) {// retry reading from error stream
                try {
                    responseData = readStream(new BufferedInputStream(httpConnection.getErrorStream()));
                } catch (Exception e) {
                    L.error(tag, e.getMessage());
                    L.warn(e);
                } finally {
                    httpConnection.disconnect();
                }
            }
            // Calling getResponseCode after disconnect relies on the status having already been
            // read.
            httpResponse = new HttpResponse(responseData, httpConnection.getResponseCode(), null);
        } catch (IOException e) {
            L.warn(e);
        }
        return httpResponse;
    }

    /**
     * Synchronized so that responses from concurrent threads reach the listeners one at a time.
     */
    synchronized void notifyListeners(HttpResponse response) {
        for (ResponseListener listener : listeners)
            listener.onResponse(response);
    }

    /**
     * Adds "/" between locale and path only when path lacks one, e.g. "x" and "/x" both give
     * ".../zh_CN/x".
     */
    private String buildPath(String service, String locale, String path) {
        StringBuilder builder = new StringBuilder("gcdm/public/").append(service).append("/").append(locale);
        if (!path.startsWith("/")) {
            builder.append("/");
        }
        builder.append(path);
        return builder.toString();
    }

}
