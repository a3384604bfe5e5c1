/*
 * Forwards taps on the get-Play-services button to the map container, which sends the Play
 * services error-resolution intent.
 */
package com.torvatec.remote.map.ui;

import android.view.View;

class GooglePlayServicesClickListener implements View.OnClickListener {
    final MapTopLevelFragment owner;

    GooglePlayServicesClickListener(MapTopLevelFragment aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View aView) {
        owner.resolveGooglePlayServicesError();
    }
}
