/*
 * Ends a user session and handles expired tokens. logout first restarts the task at LoginActivity,
 * then asks BusinessLogic for the vehicle so LogoutVehicleCallback can unregister push messaging
 * when one exists, and then wipes secured preferences, stored preferences, the password-reset file
 * store and the model repository. confirmLogout puts logout behind a two-button dialog.
 * refreshToken lets only one refresh run at a time through the static tokenRefreshing flag, which
 * TokenRefreshCallback clears on success or failure; a failure shows TokenInvalidActivity.
 */
package com.torvatec.remote.login.logic;

import android.content.Context;
import android.content.Intent;

import com.torvatec.remote.base.ui.commondialogs.TwoButtonDialog;
import com.torvatec.remote.base.ui.commonwidgets.TokenInvalidActivity;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpListener;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;
import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

public class LogoutManager {

    private final Context context;

    public LogoutManager(Context context) {
        this.context = context;
    }

    public void confirmLogout() {
        LogoutClickListener listener = new LogoutClickListener(this);

        new TwoButtonDialog(
            context,
            R.string.SID_CE_BCD_PUP_LOGOUT_BTN_CONFIRM,
            R.string.SID_CE_PHEV_PUP_LOGOUT_NOTE,
            R.string.SID_CE_BCD_PUP_LOGOUT_BTN_CONFIRM,
            R.string.SID_CE_GLOBAL_CANCEL,
            listener,
            null).show();
    }

    /**
     * Logout of backend and google cloud messaging
     */
    public void logout() {
        L.debug("LogoutManager", "Do Logout, clear preferences and start Login Activity ");

        showLoginScreen();

        // The vehicle request is issued before clearSession runs; the callback unregisters only
        // when a vehicle comes back.
        BusinessLogic.getInstance(context).loadVehicle(new LogoutVehicleCallback(this));

        clearSession();
    }


    private void clearSession() {
        SecuredSharedPreferences.getInstance(context).reset();

        PreferencesStore.clearAllPreferences(context);

        // also clean up File Store
        CommunicationFactory.createPasswordResetHelpCommunication(context, (PasswordResetHelpListener) null).clear();

        // clean up model repository
        BusinessLogic.getInstance(context).clear();
    }

    /**
     * Reads the selected vehicle from VehicleServiceProxy rather than the loaded VehicleMBR; any
     * exception, including one from a missing vehicle, is only logged, so logout goes on
     * regardless.
     */
    final void unregisterFromGcm() {
        final VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();

        try {
            CommunicationFactory.getGcmCommunication(context).unregisterIfEnabled(vehicle.getVin(), false);

            // Blocks the calling thread for 500 ms after the unregister request.
            Thread.sleep(500);
        }
        catch (Exception e) {
            L.debug(e);
        }

        L.debug("LogoutManager", "Unregister from Google Cloud Messaging successful ");
    }

    private void showLoginScreen() {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because the stored context may not be an activity, and CLEAR_TASK
        // drops the existing back stack so the logged-in screens cannot be returned to.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The WRONG_PIN extra is set on every logout.
        intent.putExtra("WRONG_PIN", true);

        context.startActivity(intent);
    }

    /**
     * Moves the login flow one step on, as the done key of the PIN pad does during login.
     */
    public LoginStateMachine.LoginState advance() {
        return LoginStateMachine.getInstance(context).advance();
    }

    public void refreshToken() {
        // Only the caller that flips the flag starts a refresh; later callers just log until
        // TokenRefreshCallback resets it.
        if (beginTokenRefresh()) {
            L.debug("LogoutManager", "Token expired, trying to refresh....");

            BusinessLogic.getInstance(context).deleteAccount(new TokenRefreshCallback(this));
        }
        else {
            L.debug("LogoutManager", "Another call is currently trying to refresh the token.");
        }
    }

    final void showTokenInvalidScreen() {
        Intent intent = new Intent(context, TokenInvalidActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }

    // prevents multiple concurrent token refresh calls
    static boolean tokenRefreshing = false;

    /**
     * Test-and-set under the class lock, so two threads cannot both see false and start a refresh.
     */
    private static synchronized boolean beginTokenRefresh() {
        if (!LogoutManager.tokenRefreshing) {
            LogoutManager.tokenRefreshing = true;
            return true;
        }
        else {
            return false;
        }
    }
}
