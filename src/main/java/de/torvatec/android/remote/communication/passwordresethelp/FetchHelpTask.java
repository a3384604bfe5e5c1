/*
 * Fetches the password reset help list on a background thread in two phases. It first publishes
 * whatever loadHelpList finds locally. It then opens an HTTPS connection, checked by
 * PinnedTrustManager, to the help JSON under the environment's base URL, stores the raw response
 * with saveHelpList and publishes the parsed list. Listeners can therefore receive onLoaded twice:
 * first with local data, then with the download. Connection setup and reading sit in separate try
 * blocks, and the stream and connection are released in one finally block.
 */
package de.torvatec.android.remote.communication.passwordresethelp;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.remote.communication.common.PinnedTrustManager;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.AccountSupportList;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.TrustManager;

class FetchHelpTask implements Runnable
{
    final PasswordResetHelpCommunication owner;

    FetchHelpTask(PasswordResetHelpCommunication owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        InputStream in = null;
        HttpsURLConnection urlConnection = null;
        try
        {
            AccountSupportList cachedList = owner.loadHelpList();
            // notifyLoaded skips a null list, so when neither the cache nor the asset can be read
            // nothing is sent at this point.
            owner.notifyLoaded(cachedList);

            TrustManager[] trustAllCerts = new TrustManager[] { new PinnedTrustManager(owner.context) };
            SSLContext sslContext = null;
            try
            {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustAllCerts, null);
            }
            catch (java.security.KeyManagementException e)
            {
                e.printStackTrace();
            }
            catch (java.security.NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
            URL url = new URL(EnvironmentConfig.getEnvironment(owner.context).getBaseUrl() + "help/PasswordResetHelp.json");
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        }
        catch (IOException e)
        {
            Logger.logException(e);
        }

        try
        {
            // A failed connection setup ends the fetch here.
            if (urlConnection == null)
            {
                return;
            }
            in = new BufferedInputStream(urlConnection.getInputStream());
            String result = owner.readStream(in);
            AccountSupportList list = new Gson().fromJson(result, AccountSupportList.class);
            // Saving comes after parsing, so a body that Gson rejects throws first and leaves the
            // previous cache untouched. A body that parses to null is still stored.
            owner.saveHelpList(result);
            if (list != null)
            {
                owner.notifyLoaded(list);
            }
        }
        catch (SSLHandshakeException e)
        {
            Logger.logException(e);
        }
        catch (JsonSyntaxException e)
        {
            Logger.logException(e);
        }
        catch (IOException e)
        {
            Logger.logException(e);
        }
        finally
        {
            // Both resources are released whichever step failed. A close failure is logged and not
            // rethrown.
            if (urlConnection != null)
            {
                urlConnection.disconnect();
            }
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.error("LoginHttpCommunication", "Could not close BufferedInputStream %s", in.toString());
                    Logger.logException(e);
                }
            }
        }
    }
}
