/*
 * Turns one vehicle status answer into a final progress state. When a non-timing-out update or a
 * JSON error arrives, it enqueues a result state, lets the view process it at once, and records
 * the outcome in the shared state manager. It then removes the view's vehicleCallback from the
 * status communication.
 */
package com.torvatec.remote.remotecontrol.ui;

import com.torvatec.remote.remotecontrol.ui.AbstractRemoteProgressView.State;

import de.torvatec.android.remote.RemoteCommunicationManager;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusCommunication;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.VehicleStatus;
import de.torvatec.android.remote.model.dto.VehicleStatus.Position.PositionStatus;

class RemoteProgressCommListener implements VehicleStatusListener {
    final AbstractRemoteProgressView view;

    RemoteProgressCommListener(AbstractRemoteProgressView view) {
        this.view = view;
    }

    @Override
    public void onStatusUpdated(VehicleStatus status, boolean timingOut) {
        // Updates flagged as timingOut are ignored entirely, and the callback stays registered for
        // later updates.
        if (!timingOut) {
            // Success needs a non-null status with a position whose status is OK; TOO_FAR_AWAY
            // gets its own state, and anything else, including a null status or position, becomes
            // ERROR_SERVER.
            if ((status != null) && (status.getPosition() != null) && (status.getPosition().getPositionStatus().equals(PositionStatus.OK))) {
                view.enqueueState(State.SUCCESS);
                view.processNextState();
                RemoteCommunicationManager.INSTANCE.getStateManager().markDone();
            } else if ((status != null) && (status.getPosition() != null) && (status.getPosition().getPositionStatus().equals(PositionStatus.TOO_FAR_AWAY))) {
                view.enqueueState(State.TOO_FAR_AWAY);
                view.processNextState();
                RemoteCommunicationManager.INSTANCE.getStateManager().markVehicleError();
            } else {
                view.enqueueState(State.ERROR_SERVER);
                view.processNextState();
                RemoteCommunicationManager.INSTANCE.getStateManager().markVehicleError();
            }
            // Unregistering follows each of the three outcomes, ending status delivery to
            // vehicleCallback after the first final answer.
            VehicleStatusCommunication.getInstance(view.getContext(), view.vehicleCallback).removeListener(view.vehicleCallback);
        }
    }

    @Override
    public void onError(CommunicationError error) {
        // Errors without a JSON error are ignored and leave the callback registered; only JSON
        // errors are treated as server errors.
        if (error.getJsonError() != null) {
            view.enqueueState(State.ERROR_SERVER);
            view.processNextState();
            RemoteCommunicationManager.INSTANCE.getStateManager().markServerError();
            VehicleStatusCommunication.getInstance(view.getContext(), view.vehicleCallback).removeListener(view.vehicleCallback);
        }
    }

}
