/*
 * Checks the retry inside SslBaseHttpCommunication.sendRequest. After a normal login, the stored
 * access token is overwritten with one the server rejects. A plain GET of the vehicle list must
 * still return 200 with both vehicles, and the stored token must end up replaced. Static account
 * communications are cleared first, so the factory builds one for this test's application.
 */
package de.torvatec.android.remote.communication.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.d.AccountCommunication;
import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.main.BusinessLogic;
import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Token refresh, the vehicle calls' stack: a 401 refreshes the token once and the call is
 * repeated with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class UnauthorizedRetryTest {

    @Test
    public void unauthorizedCallRefreshesTheTokenAndIsRepeated() throws Exception {
        Context app = JobSteps.freshApp();
        // Every static field typed AccountCommunication is nulled, so getAccountCommunication
        // below creates an instance bound to this application instead of reusing an earlier one.
        for (Field field : AccountCommunication.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == AccountCommunication.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        StandIn.<Boolean>await(cb -> BusinessLogic.getInstance(app).registerCustomer("anna@example.org", "Secret123", cb));
        SecuredSharedPreferences prefs = SecuredSharedPreferences.getInstance(app);
        // The auth data is a JSON object. Only access_token is replaced, so the stored refresh
        // token stays usable for the retry.
        JsonObject stored = JsonParser.parseString(prefs.getString(SecuredSharedPreferences.KEY_AUTH_DATA, "")).getAsJsonObject();
        stored.addProperty("access_token", "expired");
        // commit writes synchronously, so the request below reads the changed token.
        prefs.edit().putString(SecuredSharedPreferences.KEY_AUTH_DATA, stored.toString()).commit();

        SslBaseHttpCommunication communication = (SslBaseHttpCommunication) CommunicationFactory.getAccountCommunication(app);
        HttpResponse response = communication.sendRequest(SslBaseHttpCommunication.HttpVerb.GET, "vehicles/", null);

        assertEquals(200, response.getStatusCode());
        assertEquals(2, JsonParser.parseString(response.getBody()).getAsJsonObject().getAsJsonArray("vehicles").size());
        // The access data now holds a token other than the rejected one, so the refreshed token
        // was stored.
        assertNotEquals("expired", OAuthClient.getAccessData(app, false).getAccessToken());
    }
}
