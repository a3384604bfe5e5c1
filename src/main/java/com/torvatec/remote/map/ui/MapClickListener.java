/*
 * Forwards a click to the map fragment's search callback, asking it to open search; it does
 * nothing while no callback is set.
 */
package com.torvatec.remote.map.ui;

import android.view.View;

class MapClickListener implements View.OnClickListener {

    MapClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.clickCallback != null) {
            fragment.clickCallback.onSearchRequested();
        }
    }

    final MapFragment fragment;
}
