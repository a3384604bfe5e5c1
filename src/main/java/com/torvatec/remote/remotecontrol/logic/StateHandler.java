/*
 * Handler through which StateManager reports remote command states. ChargingProfileService
 * registers it only while it has listeners. It decides whether the pending charging profile is
 * saved or dropped.
 */
package com.torvatec.remote.remotecontrol.logic;

import android.os.Handler;
import android.os.Message;

import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ServiceStatusData;

class StateHandler extends Handler {
    final ChargingProfileService service;
    StateHandler(ChargingProfileService service){
        this.service=service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (service.pendingProfile==null)
            return;

        // msg.what is used as the RemoteState ordinal and msg.obj as the service type.
        StateManager.RemoteState state = StateManager.RemoteState.values()[msg.what];

        // A state for any other service type drops the pending profile.
        if (msg.obj != ServiceStatusData.ServiceType.CHARGING_CONTROL){
            service.discardPending();
            return;
        }

        // States not listed leave the pending profile in place until done or an error arrives.
        switch (state){
            case REMOTE_STATE_DONE:
                service.saveProfile();
                break;
            case REMOTE_STATE_ERROR_SERVER:
            case REMOTE_STATE_ERROR_VEHICLE:
            case REMOTE_STATE_ERROR_TIMED_OUT:
            case REMOTE_STATE_UNKNOWN:
                service.discardPending();
                break;
        }
    }
}
