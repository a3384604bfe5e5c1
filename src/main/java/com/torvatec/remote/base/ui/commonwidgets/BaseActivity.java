package com.torvatec.remote.base.ui.commonwidgets;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.torvatec.remote.base.ui.actionbar.ToolbarHelper;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

/**
 * Base of the app's screens: title handling on the support action bar, crash reports, the PIN
 * timeout while the app is in the background and the "phev_exit_action" broadcast that closes
 * every open screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Screens of the app between onStart and onStop; at 0 the app has left the foreground.
     */
    private static int startedActivities = 0;

    private ExitBroadcastReceiver exitReceiver;
    private CrashManagerListener crashManagerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitReceiver = new ExitBroadcastReceiver(this);
        // Registered in onCreate and unregistered in onDestroy, so a screen still in the back
        // stack also closes on the exit broadcast.
        registerReceiver(exitReceiver, new IntentFilter("phev_exit_action"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The count is static and shared by all screens. On a switch, the new screen's onStart
        // runs before the old screen's onStop, so the count goes 1, 2, 1 and never reaches 0.
        startedActivities++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a return from the background goes through the check on
        // whichever screen comes up.
        checkPinLock();
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedActivities--;
        // Only when the last started screen stops is the app in the background.
        if (startedActivities == 0) {
            PinTimeoutMonitor.getInstance().onEnterBackground(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, which pairs with the registration
        // right after super.onCreate.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    /**
     * Opens the PIN check when the app was in the background longer than the PIN timeout.
     */
    protected void checkPinLock() {
        PinTimeoutMonitor.getInstance().onTimeout(this);
    }

    /**
     * Installs the layout's main_toolbar as the action bar, with the given title and an up button.
     */
    protected void setupToolbar(int titleResId) {
        // The helper is not kept; its constructor does the work.
        new ToolbarHelper(this, titleResId);
    }

    /**
     * Title of the window's action bar, with an up button back to the previous screen.
     */
    public void setActionBarTitle(int titleResId) {
        getSupportActionBar().setTitle(titleResId);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Title of the action bar in use, the window's or the installed toolbar.
     */
    public void setToolbarTitle(int titleResId) {
        getSupportActionBar().setTitle(titleResId);
    }

    /**
     * Title of the screen, shown by whichever action bar the screen has.
     */
    public void setScreenTitle(int titleResId) {
        setTitle(titleResId);
    }

    protected ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    /**
     * Redraws the menu of the action bar.
     */
    protected void refreshUi() {
        supportInvalidateOptionsMenu();
    }

    /**
     * Screens that keep a session of their own take it up again here; the base keeps none.
     */
    protected void restoreSession() {
    }

    /**
     * Crash reports found by the next {@link #checkForCrashes()} are sent without asking.
     */
    protected void attachCrashManagerListener() {
        // Must be called before checkForCrashes. Otherwise the listener handed to CrashManager is
        // null.
        crashManagerListener = new CrashManagerListener() {
            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }
        };
    }

    /**
     * Sends the crash reports of earlier runs, with the app identifier from the manifest.
     */
    protected void checkForCrashes() {
        CrashManager.register(this, crashManagerListener);
    }
}
