/*
 * Receiver that shuts the app down when it gets the "phev_exit_action" broadcast, logging the host
 * activity's TAG first.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.torvatec.android.common.util.L;

class ExitBroadcastReceiver extends BroadcastReceiver {

    final BaseActivity activity;


    ExitBroadcastReceiver(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "phev_exit_action":
                L.log("phev", String.format("%s BroadcastReceiver --> EXIT_ACTION", activity.TAG));
                activity.finish();
                // Ends the whole process, not just this activity, so every other activity and
                // service in it stops as well.
                System.exit(0);
                break;
        }
    }
}
