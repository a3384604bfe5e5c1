/*
 * Short splash screen that pauses monitoring for the PIN timeout. After 500 ms it forwards its
 * launching intent, retargeted to PhevHeroActivity, and then closes itself. Intents that arrive
 * later replace the stored one only when they carry the short-link flag, so the forwarded address
 * stays available through getIntent().
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.torvatec.remote.pin.logic.PinTimeoutMonitor;

import us.bmw.remote.R;

public class SplashActivity extends Activity {

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(StartupActivity.EXTRA_HAS_ADDRESS, false)) {
            // in case of a startup from link, request is carried over
            // via extra and needs to be set as intent for #getIntent()
            setIntent(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        PinTimeoutMonitor.getInstance().stopMonitoring(this);

        // The incoming intent is reused, not copied, so its data and extras, such as a short-link
        // address, reach PhevHeroActivity.
        final Intent hero = getIntent().setClass(this, PhevHeroActivity.class);

        // The Handler is created on the main thread, so the launch runs there after the 500 ms
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                launchIntent(hero);
            }
        }, 500);
    }

    final void launchIntent(Intent intent) {
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the hero screen does not
        // return to it.
        finish();
    }

}
