/*
 * Receives charging profiles from the vehicle service for a PhevTimerSetupManager. Unless that
 * manager is ignoring updates, it replaces both the manager's baseline and its editable profile
 * with fresh clones, then notifies the manager's change listener.
 */
package com.torvatec.remote.remotecontrol.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.ChargingProfileData;

class ChargingProfileCallback implements ChargingProfileListener
{
    final PhevTimerSetupManager manager;
    
    ChargingProfileCallback(PhevTimerSetupManager manager)
    {
        this.manager = manager;
    }
    
    @Override
    public void onProfileChanged(ChargingProfileData.ChargingProfile profile, boolean updated)
    {
        L.info("phev", "onReceivedChargingProfile ");
        // While ignoreUpdates is set, incoming profiles are dropped so they cannot overwrite local
        // edits.
        if(!manager.ignoreUpdates)
        {
            // Two separate clones keep originalProfile as an untouched baseline; hasChanges
            // compares it with the edited profile, so one shared object would make it report no
            // changes.
            manager.originalProfile = profile.clone();
            manager.profile = manager.originalProfile.clone();
            if(manager.changeListener != null)
            {
                manager.changeListener.onProfileChanged();
            }
        }
    }
    
    @Override
    public void addListener(CommunicationError communicationError)
    {
        L.error("phev", "onReceivedVehicles %s ", communicationError);
    }
}
