/*
 * Drives a login whose tokens the server refuses. After registering and starting StartupActivity,
 * both stored tokens are overwritten and an account load is expected to start
 * TokenInvalidActivity. The test finds that intent among the startup's started activities, enters
 * the password in the screen's dialog and confirms. It then expects a restart at StartupActivity,
 * a new access token and a working account load.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvatec.remote.start.Screens;

import de.torvatec.android.remote.communication.oauth.OAuthClient;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.main.BusinessLogic;
import com.torvatec.remote.start.JobSteps;
import de.torvatec.remote.logic.main.StandIn;
import de.torvatec.remote.logic.models.AccountData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.bmw.remote.R;

/**
 * Token refresh: a 401 whose token refresh the server refuses opens TokenInvalidActivity;
 * re-entering the password there logs in again and restarts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshJobTest {

    @Test
    public void refusedRefreshAsksForThePasswordAndLogsInAgain() throws Exception {
        Context app = JobSteps.freshApp();
        BusinessLogic logic = BusinessLogic.getInstance(app);
        StandIn.<Boolean>await(cb -> logic.registerCustomer("anna@example.org", "Secret123", cb));
        // the start registers the receiver of the invalid-token announcement
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // the start's own next screen comes before anything the token check starts
        assertNotNull(Screens.nextActivity(startup));

        // both tokens unknown to the server, as after the refresh token expired too
        SecuredSharedPreferences prefs = SecuredSharedPreferences.getInstance(app);
        // Only the two token properties of the stored auth JSON are replaced; the rest of the
        // login data stays as registration wrote it.
        JsonObject stored = JsonParser.parseString(prefs.getString(SecuredSharedPreferences.KEY_AUTH_DATA, "")).getAsJsonObject();
        stored.addProperty("access_token", "expired");
        stored.addProperty("refresh_token", "expired");
        // commit() writes synchronously, so the overwritten tokens are stored before the cache
        // reset and the load that follow.
        prefs.edit().putString(SecuredSharedPreferences.KEY_AUTH_DATA, stored.toString()).commit();
        StandIn.<Boolean>await(logic::resetCache);

        StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb));
        Intent invalid = null;
        // Takes the startup's started activities in turn and stops at the first
        // TokenInvalidActivity, leaving any later ones unread; if none matches, invalid stays null
        // and the assertion below fails.
        for (Intent next = Screens.nextActivity(startup); next != null; next = Screens.nextActivity(startup)) {
            if (next.getComponent().getClassName().equals(TokenInvalidActivity.class.getName())) {
                invalid = next;
                break;
            }
        }
        assertNotNull("TokenInvalidActivity started", invalid);

        TokenInvalidActivity screen = (TokenInvalidActivity) Screens.open(invalid).get();
        assertTrue(Screens.until(() -> screen.getFragmentManager().findFragmentByTag("") != null));
        Dialog dialog = ((DialogFragment) screen.getFragmentManager().findFragmentByTag("")).getDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView())
                .contains(app.getString(R.string.SID_CE_BCD_LOGIN_AUTOLOGOUT_SESSION_TIMEOUT)));
        EditText password = findEditText(dialog.getWindow().getDecorView());
        password.setText("Secret123");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent restart = Screens.nextActivity(screen);
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        // Any token other than the overwritten value shows that the new login replaced it.
        assertNotEquals("expired", OAuthClient.getAccessData(app, false).getAccessToken());
        // A load that returns two vehicles for the registered account shows the new tokens work.
        assertEquals(2, StandIn.<AccountData>await(cb -> logic.loadAccount(true, cb)).value.getVehicles().size());
    }

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise searches
     * ViewGroup children in index order and returns the first hit. Returns null when the tree
     * holds none, which would make the setText call above throw.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
