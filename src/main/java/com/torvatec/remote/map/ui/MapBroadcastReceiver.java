/*
 * Starts navigation to the POI shown in the map fragment's detail panel when a broadcast reports
 * success.
 */
package com.torvatec.remote.map.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvatec.remote.map.manager.PoiNavigator;

import de.torvatec.android.remote.model.dto.Poi;

class MapBroadcastReceiver extends BroadcastReceiver {
    MapBroadcastReceiver(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing success extra counts as failure, so nothing happens.
        boolean isRequestSuccessful = intent.getBooleanExtra("com.torvatec.remote.common.success", false);
        Poi poi;
        // No navigation happens if the detail fragment has no POI.
        if (isRequestSuccessful && (poi = fragment.poiDetailFragment.getPoi()) != null) {
            PoiNavigator.navigateTo(fragment.getActivity(), poi);
        }
    }

    final MapFragment fragment;
}
