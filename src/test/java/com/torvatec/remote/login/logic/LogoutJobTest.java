package com.torvatec.remote.login.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.google.gson.JsonParser;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.start.Screens;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.remote.logic.main.BusinessLogic;
import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.HttpURLConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import us.bmw.remote.R;

/**
 * Logout from the top menu: confirmed, it shows the login in a new task, clears the
 * session and the caches and unregisters the push registration of the selected vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void confirmedLogoutFromTheTopMenuClearsTheSessionUnregistersThePushAndShowsTheLogin() throws Exception {
        Context app = JobSteps.freshApp();
        // the hub's top menu (the hub's status and remote pages are other jobs')
        TopMenuHost hub = Robolectric.buildActivity(TopMenuHost.class).setup().get();
        assertTrue(Screens.until(() -> hub.findViewById(R.id.toolbar) != null));
        BusinessLogic logic = BusinessLogic.getInstance(app);
        StandIn.<Boolean>await(cb -> logic.registerCustomer("anna@example.org", "Secret123", cb));
        AccountData account = StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb)).value;
        // The cache must be filled before the logout, so the empty check further down shows that
        // it was cleared.
        assertTrue(!app.getSharedPreferences("de.torvatec.remote.logic.MyCachingStrategy", Context.MODE_PRIVATE).getAll().isEmpty());
        // the vehicle chosen as the login's vehicle selection does (VehicleSelectionCallback)
        VehicleMBR chosen = account.getVehicles().get(0);
        // The selected vehicle decides whose push registration the logout removes.
        logic.saveVehicle(chosen);
        VehicleServiceProxy.getInstance().setSelectedVehicle(chosen.getVehicle());
        // The token is captured now; after the logout the access data is null, and the server is
        // still queried with this token.
        String token = OAuthClient.getAccessData(app, false).getAccessToken();
        String vin = chosen.getVin();
        CommunicationFactory.getGcmCommunication(app).register(vin);
        // Registration runs asynchronously, so its count is polled.
        assertTrue("push registered", Screens.until(() -> pushRegistrations(vin, token) == 1));

        Toolbar toolbar = hub.findViewById(R.id.toolbar);
        // Goes through the toolbar's menu like a tap; true means an item handled the action.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menuLogout, 0));
        // The confirmation is the latest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains(app.getString(R.string.SID_CE_PHEV_PUP_LOGOUT_NOTE)));
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent login = Screens.nextActivity(hub);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK removes the hub, so back from the login cannot return to it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(OAuthClient.getAccessData(app, false));
        // the caches (DataCacheManager's persisters) hold nothing any more; the logic's services
        // keep the old token in memory until the next login replaces it (as coded)
        assertTrue(app.getSharedPreferences("de.torvatec.remote.logic.MyCachingStrategy", Context.MODE_PRIVATE).getAll().isEmpty());
        // Unregistering is asynchronous and is polled like the registration.
        assertTrue("push unregistered", Screens.until(() -> pushRegistrations(vin, token) == 0));
    }

    /** How many push registrations of the account the server holds for the vehicle. */
    private static int pushRegistrations(String vin, String token) {
        // Any failure becomes an AssertionError, including an error status, for which
        // getInputStream throws; no count is returned in that case.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.startForApp() + "webapi/v1/user/vehicles/" + vin + "/updatePush").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (InputStreamReader in = new InputStreamReader(c.getInputStream())) {
                return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("registrations").size();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
