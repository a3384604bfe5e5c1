/*
 * Receives the vehicle found after a mapping token was posted for a VIN: the vehicle is saved
 * through the manager and then passed to the caller's callback with DataStatus.VALID. Errors go to
 * the manager's handleError together with the callback and a short description of the step, and
 * completion is only logged.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.models.VehicleMBR;

import rx.Subscriber;

class TokenPostSubscriber extends Subscriber {
    final RemoteServiceManager remoteServiceManager;
    final String vin;
    final ResultCallback callback;

    TokenPostSubscriber(RemoteServiceManager remoteServiceManager, String vin, ResultCallback callback) {
        this.remoteServiceManager = remoteServiceManager;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onNext(Object vehicle) {
        handleMappedVehicle((VehicleMBR) vehicle);
    }

    @Override
    public void onCompleted() {
        L.b("BusinessLogicRemoteComm", "Completed posting token for vehicle mapping to VIN %s", vin);
    }

    @Override
    public void onError(Throwable error) {
        remoteServiceManager.handleError(error, callback, "While posting token for vehicle mapping");
    }

    public void handleMappedVehicle(VehicleMBR vehicle) {
        L.b("BusinessLogicRemoteComm", "Token for mapping vehicle %s was posted successfully", vin);
        remoteServiceManager.saveVehicleMbr(vehicle);
        callback.onSuccess(vehicle, DataStatus.VALID);
    }
}
