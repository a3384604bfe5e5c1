/*
 * Runs the login through BusinessLogic. Each test starts from StandIn.context(), which restarts
 * the server and clears the singletons, so tokens and caches from an earlier test do not carry
 * over. StandIn.await runs the main looper until the callback answers, so the asynchronous calls
 * read as sequential steps. One account logs in activated and lists two vehicles, another logs in
 * without error but unactivated, and a wrong password fails with the app's auth error text. A
 * rejected access token causes one InvalidToken broadcast, and a refresh then restores access.
 */
package de.torvatec.remote.logic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatec.remote.resources.StringIds;

import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login job (LoginCredentialsFragment -> BusinessLogic.registerCustomer -> token -> activation
 * check), the account's vehicle list and the token refresh after a 401, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void goodPasswordStoresTheTokenForOAuthClientAndLoadsTheVehicles() throws Exception {
        Context context = StandIn.context();
        BusinessLogic logic = BusinessLogic.getInstance(context);

        StandIn.Outcome<Boolean> login = StandIn.await(cb -> logic.registerCustomer("anna@example.org", "Secret123", cb));
        assertNull(login.error);
        // The Boolean answer is the activation state; true means the account is activated.
        assertTrue("activated account", login.value);
        assertNotNull(OAuthClient.getAccessData(context, false).getAccessToken());

        StandIn.Outcome<AccountData> account = StandIn.await(cb -> logic.loadAccount(true, cb));
        Set<String> vins = new HashSet<>();
        for (VehicleMBR vehicle : account.value.getVehicles()) {
            vins.add(vehicle.getVin());
        }
        // The VINs are compared as sets, so the order in which the vehicles are listed does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("WBY1Z21000V000001", "WB85A03F5CD01502E")), vins);
    }

    @Test
    public void unconfirmedAccountLogsInAsNotActivated() throws Exception {
        Context context = StandIn.context();
        StandIn.Outcome<Boolean> login = StandIn.await(
                cb -> BusinessLogic.getInstance(context).registerCustomer("tom@example.org", "Secret456", cb));
        assertNull(login.error);
        // A refusal and a non-activated account are told apart: here there is no error, only
        // false.
        assertFalse(login.value);
    }

    @Test
    public void badPasswordIsRefusedAndNoTokenIsStored() throws Exception {
        Context context = StandIn.context();
        StandIn.Outcome<Boolean> login = StandIn.await(
                cb -> BusinessLogic.getInstance(context).registerCustomer("anna@example.org", "Secret124", cb));
        // The error message equals the app's string resource for failed authentication, read
        // through the same context.
        assertEquals(context.getString(StringIds.SID_CE_BCD_PUP_AUTH_FAILED_NOTE), login.error.getMessage());
        // Nothing was stored, so OAuthClient has no access data at all.
        assertNull(OAuthClient.getAccessData(context, false));
    }

    @Test
    public void refusedTokenAnnouncesInvalidTokenAndIsRefreshed() throws Exception {
        Context context = StandIn.context();
        BusinessLogic logic = BusinessLogic.getInstance(context);
        // Counts broadcasts of the InvalidToken action. The AtomicInteger gives the anonymous
        // receiver an effectively final holder it can update.
        final AtomicInteger invalidToken = new AtomicInteger();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                invalidToken.incrementAndGet();
            }
        }, new IntentFilter("com.torvatec.remote.InvalidToken"));

        StandIn.<Boolean>await(cb -> logic.registerCustomer("anna@example.org", "Secret123", cb));
        // an access token the server no longer knows, as after it expired; the refresh token stays
        SecuredSharedPreferences prefs = SecuredSharedPreferences.getInstance(context);
        JsonObject stored = JsonParser.parseString(prefs.getString(SecuredSharedPreferences.KEY_AUTH_DATA, "")).getAsJsonObject();
        stored.addProperty("access_token", "expired");
        // Only the access token is changed, and the change is committed synchronously.
        prefs.edit().putString(SecuredSharedPreferences.KEY_AUTH_DATA, stored.toString()).commit();
        // The cache is reset after the token swap, so the load below is not answered from data
        // kept since the login.
        assertNull(StandIn.<Boolean>await(logic::resetCache).error);

        // the server answers 401: the app announces the invalid token (TokenRefreshBroadcastReceiver
        // listens for it and has LogoutManager.refreshToken call BusinessLogic.deleteAccount)
        StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb));
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one broadcast for the one rejected load.
        assertEquals(1, invalidToken.get());

        StandIn.Outcome<Void> refresh = StandIn.await(logic::deleteAccount);
        assertNull(refresh.error);
        // The stored access token is no longer the rejected one.
        assertNotEquals("expired", OAuthClient.getAccessData(context, false).getAccessToken());
        // With the new token, the account's two vehicles load again.
        assertEquals(2, StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb)).value.getVehicles().size());
    }
}
