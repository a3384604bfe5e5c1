/*
 * Forwards charging-profile events to the owning StatusFragment. Every profile change triggers a
 * full refresh, whether or not it came from cache. The addListener callback, which receives a
 * CommunicationError, does nothing.
 */
package com.torvatec.remote.vehiclestatus.ui;

import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;

class ChargingProfileCallback implements ChargingProfileListener {

    final StatusFragment fragment;

    ChargingProfileCallback(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addListener(CommunicationError error) {
    }

    @Override
    public void onProfileChanged(ChargingProfile chargingProfile, boolean fromCache) {
        fragment.refreshAll();
    }

}
