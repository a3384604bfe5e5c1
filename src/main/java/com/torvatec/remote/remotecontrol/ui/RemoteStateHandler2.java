/*
 * Applies remote-state messages to a RemoteButtonTableLayout. msg.what carries a
 * StateManager.RemoteState ordinal; initiated and active states mark the layout as transmitting,
 * while done, idle, unknown, error and position-pending states clear it. The layout is held
 * weakly, so queued messages do not keep it alive.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.os.Handler;
import android.os.Message;

import de.torvatec.android.remote.communication.state.StateManager;

import java.lang.ref.WeakReference;

class RemoteStateHandler2 extends Handler
{
    private final WeakReference<RemoteButtonTableLayout> layoutRef;

    RemoteStateHandler2(RemoteButtonTableLayout layout)
    {
        this.layoutRef = new WeakReference<RemoteButtonTableLayout>(layout);
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages that arrive after the layout has been collected are dropped.
        RemoteButtonTableLayout layout = this.layoutRef.get();
        if (layout == null)
        {
            return;
        }
        // msg.what must be a valid ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        StateManager.RemoteState remoteState = StateManager.RemoteState.values()[msg.what];
        switch (remoteState)
        {
            case REMOTE_STATE_ERROR_SERVER:
            case REMOTE_STATE_ERROR_TIMED_OUT:
            case REMOTE_STATE_ERROR_VEHICLE:
            case REMOTE_STATE_DONE:
            case REMOTE_STATE_UNKNOWN:
            case REMOTE_STATE_IDLE:
            case REMOTE_VEHICLE_POS_PENDING:
                layout.clearTransmitting();
                break;
            case REMOTE_STATE_INITIATED:
            case REMOTE_STATE_ACTIVE_VEHICLE:
            case REMOTE_STATE_ACTIVE_SERVER:
                layout.markTransmitting();
                break;
            // Any other state leaves the layout unchanged.
            default:
                break;
        }
    }
}
