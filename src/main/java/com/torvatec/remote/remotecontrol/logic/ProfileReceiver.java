/*
 * Receives charging profile updates from the vehicle proxy and from
 * ChargingProfileService.discardPending. It stores each update in the service and passes it on to
 * the service's listeners.
 */
package com.torvatec.remote.remotecontrol.logic;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.model.dto.ChargingProfileData;

class ProfileReceiver implements ChargingProfileListener {
    final ChargingProfileService service;

    ProfileReceiver(ChargingProfileService service){
        this.service=service;
    }

    @Override
    public void addListener(CommunicationError error) {
        L.error("phev", "onReceivedVehicles %s ", error);
    }

    @Override
    public void onProfileChanged(ChargingProfileData.ChargingProfile profile, boolean local) {
        L.info("phev", "onReceivedChargingProfile from " + (local ? "local data " : "web data ") + profile.toString());

        // Locks the service, the same monitor that addListener and removeListener use, so another
        // thread cannot change the set while setProfile runs and listeners are called.
        synchronized (service) {
            service.setProfile(profile, local);
            for (final ProfileListener listener : service.listeners)
                listener.onProfileChanged();
        }
    }
}
