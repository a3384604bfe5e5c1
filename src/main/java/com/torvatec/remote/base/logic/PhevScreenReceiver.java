package com.torvatec.remote.base.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses the refresh runs of the {@link PhevRefreshService} while the screen is off.
 */
class PhevScreenReceiver extends BroadcastReceiver
{

    final PhevRefreshService service;

    PhevScreenReceiver(PhevRefreshService service)
    {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Every action other than screen-on, screen-off included, clears the flag. The flag is
        // static, so it applies to the service as a whole.
        PhevRefreshService.running = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
    }
}
