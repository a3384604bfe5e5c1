/*
 * MapManager creates and registers this receiver in onResume and unregisters it in onPause. Each
 * broadcast it receives removes the dropped-pin marker, which also clears the stored pin.
 */
package com.torvatec.remote.map.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DroppedPinReceiver extends BroadcastReceiver {
    final MapManager manager;
    DroppedPinReceiver(MapManager mapManager)
    {
        this.manager =mapManager;
    }
    @Override
    public void onReceive(Context context, Intent intent)
    {
        manager.poiOverlays.removeDroppedPinMarker();
    }
}
