package com.torvatec.remote.base.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses the refresh runs of the {@link CombustionRefreshService} while the screen is off.
 */
class CombustionScreenReceiver extends BroadcastReceiver
{

    final CombustionRefreshService service;

    CombustionScreenReceiver(CombustionRefreshService service)
    {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Every action other than screen-on, screen-off included, clears the flag. The flag is
        // static, so it applies to the service as a whole and not to one instance.
        CombustionRefreshService.running = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
    }
}
