/*
 * Dialog click handler that calls logout on the LogoutManager it was created with.
 */
package com.torvatec.remote.login.logic;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    final LogoutManager manager;

    LogoutClickListener(LogoutManager logoutManager) {
        manager = logoutManager;
    }

    @Override
    public void onClick(View v) {
        manager.logout();
    }
}
