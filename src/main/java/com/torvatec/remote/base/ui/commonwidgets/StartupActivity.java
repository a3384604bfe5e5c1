/*
 * Entry activity that decides where the app starts. It upgrades stored settings and registers a
 * single token refresh receiver. It then asks CountryResolver to check the country, passing the
 * first vehicle's code when logged in. Startup continues only when
 * StartupUpdateCallback.onContinue calls continueStartup. That method sends the user to the
 * disclaimer, PIN check, splash or login screen, forwarding a map short-link intent when one
 * launched the app.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.torvatec.remote.base.logic.TokenRefreshBroadcastReceiver;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;
import com.torvatec.remote.pin.ui.PinCheckActivity;
import com.torvatec.remote.remotehistory.history.HistoryManager;
import com.torvatec.remote.update.CountryResolver;
import com.torvatec.remote.update.UpdateCallback;
import com.torvatec.remote.util.AppVersionUpgrader;
import com.torvatec.remote.util.DisclaimerPrefs;
import com.torvatec.remote.util.MapUtils;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.VehicleService;
import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.util.List;

public class StartupActivity extends BaseActivity {

    /**
     * The full name is the package name plus ".hasAddress", which keeps it distinct from other
     * apps' extras.
     */
    public static final String EXTRA_HAS_ADDRESS = StartupActivity.class.getPackage().getName() + ".hasAddress";
    /**
     * Extra that marks an intent whose extras the PIN check passes on; a short-link start is such
     * an intent, so it is the same flag.
     */
    public static final String EXTRA_FORWARD_INTENT = EXTRA_HAS_ADDRESS;
    /**
     * Boolean extra that makes the login tell the user that logging in is required.
     */
    public static final String EXTRA_LOGIN_REQUIRED = StartupActivity.class.getPackage().getName() + ".loginRequired";
    /**
     * Identifies the disclaimer's result in onActivityResult.
     */
    private final int disclaimerRequestCode = 0x111;
    /**
     * Static, so every new StartupActivity unregisters the receiver the previous one registered
     * before adding its own; only one stays registered on the application context.
     */
    private static TokenRefreshBroadcastReceiver tokenRefreshBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // upgrade the settings
        AppVersionUpgrader.upgradeSettings(this);

        // Register broadcast receiver for token refresh
        PinTimeoutMonitor.getInstance().stopMonitoring(this);
        IntentFilter filter = new IntentFilter("com.torvatec.remote.InvalidToken");
        RemoteBroadcaster.unregisterReceiver(this.getApplicationContext(), tokenRefreshBroadcastReceiver);
        tokenRefreshBroadcastReceiver = new TokenRefreshBroadcastReceiver();
        RemoteBroadcaster.registerReceiver(this.getApplicationContext(), tokenRefreshBroadcastReceiver, filter);

        // preload the history
        HistoryManager.getInstance(this);

        String countryCode = null;
        // When not logged in, or when logged in with no vehicles, the resolver gets a null country
        // code.
        if (LoginStateMachine.getInstance(this).getState() == LoginState.LoggedIn) {
            VehicleService vs = VehicleServiceProxy.getInstance();
            if (vs.getVehiclesCount() == 0) {
                countryCode = null;
            } else {
                List<Vehicle> vl = vs.getAllVehicles();
                // Only the first vehicle's country is used, even when there are several.
                countryCode = vl.get(0).getCountryCode();
            }
        }
        checkCountry(countryCode);

        L.log("StartupActivity", "PhevStartupActivity onCreate");
    }

    private void checkCountry(String countryCode) {
        UpdateCallback updateCallback = new StartupUpdateCallback(this);
        CountryResolver.getInstance().requestCountry(this, countryCode, updateCallback);
    }

    /**
     * Routing when the disclaimer is accepted: logged in with a PIN goes to PIN check, and logged
     * in without one goes to the splash. Not logged in, with a PIN and the state in vehicle list
     * or detail selection, goes to PIN check. Every other case goes to login.
     */
    final void continueStartup() {
        if (!DisclaimerPrefs.isDisclaimerAccepted(this)) {
            // Here the activity stays open, because it must receive the disclaimer's result;
            // onActivityResult finishes it.
            showDisclaimer();
        } else {
            if (LoginStateMachine.getInstance(this).getState() == LoginState.LoggedIn) {
                if (PreferencesStore.isPinActive(this)) {
                    showPinCheck();
                } else {
                    showSplash();
                }
            } else {
                if (PreferencesStore.isPinActive(this)) {
                    if (LoginStateMachine.getInstance(this).getState() == LoginState.VehicleDetailSelection
                            || LoginStateMachine.getInstance(this).getState() == LoginState.VehicleListSelection) {
                        showPinCheck();
                    } else {
                        showLogin();
                    }
                } else {
                    showLogin();
                }

            }

            // Finishes only after a target was started, so Back does not return to this screen.
            finish();
        }
    }

    private void showDisclaimer() {
        startActivityForResult(createIntent(DisclaimerActivity.class), disclaimerRequestCode);
    }

    /**
     * For a map short link, the launching intent itself is retargeted, so its address data travels
     * on; otherwise a new intent with no extras is built.
     */
    private Intent createIntent(Class<?> activityClass) {
        Intent intent = getIntent();
        if (MapUtils.isGoogleMapsShortLink(intent)) {
            intent.setClass(this, activityClass);
            // store short link indicator into intent
            intent.putExtra(EXTRA_HAS_ADDRESS, true);
        } else {
            intent = new Intent(this, activityClass);
        }
        return intent;
    }

    private void showSplash() {
        startActivity(createIntent(SplashActivity.class));
    }

    private void showLogin() {
        startActivity(createIntent(LoginActivity.class));
    }

    /**
     * The activity finishes whatever the result, so declining the disclaimer ends startup without
     * a login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // show login activity after accepting legal disclaimer
        if (resultCode == RESULT_OK && requestCode == disclaimerRequestCode) {
            showLogin();
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void showPinCheck() {
        startActivity(createIntent(PinCheckActivity.class));
    }

}
