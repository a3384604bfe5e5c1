/*
 * Passes the manager's profile-change notification to the timer setup activity, which rebuilds its
 * displayed state through reloadState each time a new profile arrives.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.remotecontrol.logic.ProfileListener;
import de.torvatec.android.common.util.L;

class ChargingProfileChangeListener implements ProfileListener
{
    final PhevTimerSetupActivity activity;
    
    ChargingProfileChangeListener(PhevTimerSetupActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onProfileChanged()
    {
        L.info("phev", "onChargingProfileChanged");
        activity.reloadState();
    }
}
