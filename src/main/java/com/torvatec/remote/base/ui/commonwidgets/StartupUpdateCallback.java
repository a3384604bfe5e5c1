/*
 * Forwards the country resolver's continue signal to StartupActivity so startup proceeds; errors
 * trigger nothing.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import com.torvatec.remote.update.UpdateCallback;

class StartupUpdateCallback implements UpdateCallback {

    final StartupActivity activity;


    StartupUpdateCallback(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinue() {
        // This is the only path to continueStartup, so startup waits here until the resolver calls
        // back.
        activity.continueStartup();
    }

    @Override
    public void onError() {
    }

}
