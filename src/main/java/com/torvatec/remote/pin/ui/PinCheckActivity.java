/*
 * Hosts the pin check shown when the app needs the user to unlock. While it is resumed it stops
 * pin timeout monitoring, so the prompt does not trigger itself. It keeps a forwarded intent so
 * the fragment can pass it on after a successful check.
 */
package com.torvatec.remote.pin.ui;

import android.content.Intent;
import android.view.KeyEvent;

import com.torvatec.remote.base.ui.commonwidgets.StartupActivity;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;
import com.torvatec.remote.pin.ui.AbstractPinFragment.PinAction;

import de.torvatec.android.common.util.L;

import net.hockeyapp.android.UpdateManager;

public class PinCheckActivity extends AbstractPinActivity
{


    /**
     * This activity is itself the pin prompt, so it gives the base class lock-check hook an empty
     * body.
     */
    @Override
    protected void checkPinLock()
    {
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // keep the new intent when it is flagged for forwarding
        super.onNewIntent(intent);
        // Only intents flagged with EXTRA_FORWARD_INTENT replace the current one, which
        // PinCheckFragment.createIntentFor later reuses for the next screen.
        if (intent.getBooleanExtra(StartupActivity.EXTRA_FORWARD_INTENT, false))
        {
            setIntent(intent);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        L.c("PinCheckActivity", "PinCheckActivity ---> onResume ");

        // stop PIN monitoring for now
        PinTimeoutMonitor.getInstance().stopMonitoring(this);

        attachCrashManagerListener();

        checkForCrashes();
    }

    @Override
    protected void onPause()
    {
        // Unregisters the HockeyApp update manager before the base pause handling runs.
        UpdateManager.unregister();
        super.onPause();
        L.c("PinCheckActivity", "PinCheckActivity ---> onPause ");
    }

    @Override
    protected PinAction getPinAction()
    {
        return PinAction.CHECK_PIN;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The back key also sends the "phev_exit_action" broadcast, then normal back handling
            // continues through super.
            sendBroadcast(new Intent("phev_exit_action"));
        }
        return super.onKeyUp(keyCode, event);
    }
}
