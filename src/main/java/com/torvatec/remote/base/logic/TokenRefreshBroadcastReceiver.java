/*
 * On any broadcast it receives, creates a LogoutManager for the given context and asks it to
 * refresh the token; the intent is not inspected.
 */
package com.torvatec.remote.base.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatec.remote.login.logic.LogoutManager;

/**
 * Token refreshing broadcast receiver.
 * 
 */
public class TokenRefreshBroadcastReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogoutManager logoutManager = new LogoutManager(context);
        logoutManager.refreshToken();
    }

}
