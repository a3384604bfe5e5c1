/*
 * Translates remote-state messages into history updates. Each message's what field is an ordinal
 * into RemoteState. Each state maps to a ServiceStatus that is written to the newest record of the
 * current service type, and the status listener is then notified. The no-argument Handler
 * constructor binds it to the looper of the thread that first creates HistoryManager.
 */
package com.torvatec.remote.remotehistory.history;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.communication.state.StateManager.RemoteState;

class StateChangeHandler extends Handler {
    final HistoryManager owner;

    public StateChangeHandler(HistoryManager remoteServiceHistoryManager) {
        owner = remoteServiceHistoryManager;
    }

    @Override
    public void handleMessage(Message message) {
        // what must be a valid ordinal; an out-of-range value throws
        // ArrayIndexOutOfBoundsException before any update is made.
        RemoteState toState = RemoteState.values()[message.what];

        switch (toState) {
        case REMOTE_STATE_IDLE:
            // nothing special to do here
            break;
        case REMOTE_STATE_INITIATED:
            // The running record is added before the STARTED update so that the update has a
            // record of the current type to target.
            owner.recordRunningRequest();
            owner.updateLastRecordStatus(ServiceStatus.STARTED);
            break;
        case REMOTE_STATE_ACTIVE_SERVER:
            owner.updateLastRecordStatus(ServiceStatus.REQUEST_PLACED_ON_SERVER);
            break;
        case REMOTE_STATE_ACTIVE_VEHICLE:
            owner.updateLastRecordStatus(ServiceStatus.REQUEST_DELIVERED_TO_VEHICLE);
            break;
        case REMOTE_STATE_DONE:
            owner.updateLastRecordStatus(ServiceStatus.EXECUTED);
            break;
        case REMOTE_STATE_ERROR_SERVER:
            owner.updateLastRecordStatus(ServiceStatus.NO_INTERNET_CONNECTION);
            break;
        // A timeout and a vehicle error both map to VEHICLE_ERROR.
        case REMOTE_STATE_ERROR_TIMED_OUT:
        case REMOTE_STATE_ERROR_VEHICLE:
            owner.updateLastRecordStatus(ServiceStatus.VEHICLE_ERROR);
            break;
        case REMOTE_STATE_UNKNOWN:
            owner.updateLastRecordStatus(ServiceStatus.UNKNOWN);
            break;
        default:
            Log.e("HistoryManager", "unknown state... " + toState);
            break;
        }
        
        // Runs after every message, including IDLE, even when no record changed.
        if(owner.statusListener != null) {
            owner.statusListener.onStatusChanged();
        }
    }
}
