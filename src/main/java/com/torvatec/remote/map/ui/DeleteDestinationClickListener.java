/*
 * Delete-button handler for one swipeable destination row. If the adapter has a listener, it snaps
 * the row's SwipeLayout shut without animation and then reports the row's POI as deleted.
 */
package com.torvatec.remote.map.ui;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;

import de.torvatec.android.communicate.sqlite.AllPoiRecord;

class DeleteDestinationClickListener implements View.OnClickListener {
    final AllPoiRecord poi;
    final MyDestinationsAdapter owner;
    final View view;

    DeleteDestinationClickListener(MyDestinationsAdapter aOwner, View aView, AllPoiRecord aPoi) {
        owner = aOwner;
        view = aView;
        poi = aPoi;
    }

    @Override
    public void onClick(View aView) {
        if (owner.listener != null) {
            ((SwipeLayout) view).close(false);
            owner.listener.onPoiDeleted(poi);
        }
    }
}
