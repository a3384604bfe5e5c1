/*
 * Handler that turns remote-service state messages into the timer tab icon of a TopMenuFragment.
 * It holds the fragment only through a weak reference, so a pending message never keeps the
 * fragment alive, and messages arriving after it is gone are ignored. TopMenuFragment registers it
 * with RemoteServiceController between onStart and onStop.
 */
package com.torvatec.remote.base.ui.actionbar;

import android.os.Handler;
import android.os.Message;

import de.torvatec.android.remote.communication.state.StateManager;

import java.lang.ref.WeakReference;

import us.bmw.remote.R;

class StateHandler extends Handler {
    private final WeakReference<TopMenuFragment> fragmentRef;

    StateHandler(TopMenuFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        TopMenuFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // msg.what carries the ordinal of a RemoteState; a value outside the enum throws an
            // index exception here.
            StateManager.RemoteState remoteState = StateManager.RemoteState.values()[msg.what];
            switch (remoteState) {
                case REMOTE_STATE_IDLE:
                    fragment.updateTabIcon(R.drawable.icon_topmenu_remote);
                    break;
                case REMOTE_STATE_INITIATED:
                case REMOTE_STATE_ACTIVE_VEHICLE:
                case REMOTE_STATE_ACTIVE_SERVER:
                    fragment.updateTabIcon(R.drawable.icon_remote_service_status_loading);
                    break;
                case REMOTE_STATE_DONE:
                    fragment.updateTabIcon(R.drawable.icon_remote_service_status_success);
                    break;
                // UNKNOWN is grouped with the error states and shows the error icon.
                case REMOTE_STATE_UNKNOWN:
                case REMOTE_STATE_ERROR_TIMED_OUT:
                case REMOTE_STATE_ERROR_SERVER:
                case REMOTE_STATE_ERROR_VEHICLE:
                    fragment.updateTabIcon(R.drawable.icon_remote_service_status_error);
                    break;
                default:
                    break;
            }
        }
    }
}
