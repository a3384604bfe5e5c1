package com.torvatec.remote.remotecontrol.ui;

import android.os.Handler;
import android.os.Message;

import com.torvatec.remote.remotecontrol.ui.AbstractRemoteProgressView.State;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.state.StateManager.RemoteState;

import java.lang.ref.WeakReference;

/**
 * Handler that maps remote state messages to progress view states.
 */
class RemoteProgressStateHandler extends Handler {
    private final WeakReference<AbstractRemoteProgressView> viewRef;

    /**
     * Creates a new instance of this Handler.
     *
     * @param view the view to update
     */
    RemoteProgressStateHandler(final AbstractRemoteProgressView view) {
        viewRef = new WeakReference<AbstractRemoteProgressView>(view);
    }


    /**
     * msg.what must be a RemoteState ordinal; an out-of-range value throws. The view is only
     * weakly held; messages arriving after it is gone are ignored.
     */
    @Override
    public void handleMessage(final Message msg) {
        final AbstractRemoteProgressView view = viewRef.get();
        if (view == null) {
            return;
        }
        final RemoteState state = RemoteState.values()[msg.what];

        switch (state) {
            case REMOTE_STATE_INITIATED:
                view.enqueueState(State.INITIATED);
                break;
            case REMOTE_STATE_ACTIVE_SERVER:
                view.enqueueState(State.SERVER);
                break;
            case REMOTE_STATE_ACTIVE_VEHICLE:
                view.enqueueState(State.VEHICLE);
                break;
            // No break: a vehicle error enqueues VEHICLE_ERROR and then also ERROR_SERVER.
            case REMOTE_STATE_ERROR_VEHICLE:
                // falls through to ERROR_SERVER
                view.enqueueState(State.VEHICLE_ERROR);
            case REMOTE_STATE_ERROR_SERVER:
                view.enqueueState(State.ERROR_SERVER);
                break;
            case REMOTE_STATE_ERROR_TIMED_OUT:
                view.enqueueState(State.TIMED_OUT);
                break;
            case REMOTE_STATE_DONE:
                view.enqueueState(State.SUCCESS);
                break;
            case REMOTE_VEHICLE_POS_PENDING:
                view.enqueueState(State.VEHICLE_POS_PENDING);
                break;
            case REMOTE_STATE_UNKNOWN:
                view.enqueueState(State.UNKNOWN);
                break;
            default:
                break;
        }

        L.debug("RemoteProgressView", "REMOTE_STATE ---> %d (%s)", msg.what, state.name());
        // Runs for every message, including unmapped states that enqueued nothing.
        view.processNextState();
    }
}
