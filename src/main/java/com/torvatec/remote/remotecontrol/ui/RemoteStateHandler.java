/*
 * Turns remote-state messages into changes on the fragment: error, unknown, done and idle states
 * end the busy display and unlock timer editing, while initiated and active states mark the
 * buttons busy and lock editing.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.os.Handler;
import android.os.Message;

import de.torvatec.android.remote.communication.state.StateManager.RemoteState;

class RemoteStateHandler extends Handler {

    private final PhevTimerFragment fragment;

    RemoteStateHandler(PhevTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what must be a RemoteState ordinal; a value outside that range throws
        // ArrayIndexOutOfBoundsException.
        final RemoteState state = RemoteState.values()[msg.what];
        switch (state) {
            case REMOTE_STATE_ERROR_VEHICLE:
            case REMOTE_STATE_ERROR_TIMED_OUT:
            case REMOTE_STATE_UNKNOWN:
            case REMOTE_STATE_ERROR_SERVER:
            case REMOTE_STATE_DONE:
            case REMOTE_STATE_IDLE:
                fragment.setRemoteServiceInProgress(false);
                fragment.enableTimerEditing();
                break;
            case REMOTE_STATE_ACTIVE_VEHICLE:
            case REMOTE_STATE_ACTIVE_SERVER:
            case REMOTE_STATE_INITIATED:
                fragment.setRemoteServiceInProgress(true);
                fragment.disableTimerEditing();
                break;
            default:
                break;
        }
    }
}
