/*
 * Handles the reply to the removal request started by RemoveVehicleConfirmListener, reaching the
 * fragment through that owner. Every path first dismisses the progress dialog that the owner
 * opened. A true result hands control to the fragment's onVehicleRemoved. A false result shows a
 * fixed "try again later" message. An error shows a MessageDialog carrying the error's own
 * message.
 */
package com.torvatec.remote.vehicleselection.ui;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class RemoveVehicleCallback implements ResultCallback<Boolean, ServiceError>
{

    final RemoveVehicleConfirmListener owner;

    RemoveVehicleCallback(RemoveVehicleConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Boolean result, DataStatus status) {
        owner.fragment.hideProgressDialog();
        if (result) {
            owner.fragment.onVehicleRemoved();
        } else {
            new MessageDialog(owner.fragment.getContext(),
                    "Could not remove vehicle",
                    "The vehicle could not be removed. Please try again later or contact the support."
                    ).show();
        }
    }

    @Override
    public void onError(ServiceError error) {
        L.b("VehicleSelectDetailFragment", "Received error trying to delete vehicle: %s", error.getMessage());
        owner.fragment.hideProgressDialog();
        new MessageDialog(owner.fragment.getContext(),
                "Could not remove vehicle",
                error.getMessage()
                ).show();
    }
}
