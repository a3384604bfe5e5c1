/*
 * Recovers from a failed vehicle-relationship lookup: a GetVehicleConformationStatusListError
 * whose HTTP code is 403 or 404 is logged and replaced by one freshly constructed
 * VehicleRelationships, while every other throwable, including this error type with any other
 * code, is re-emitted unchanged.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleConformationStatusListError;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;

import de.torvatec.android.common.util.L;

import rx.Observable;
import rx.functions.Func1;

class ConformationStatusRecovery implements Func1 {
    final RemoteServiceManager remoteServiceManager;

    ConformationStatusRecovery(RemoteServiceManager remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Object call(Object o) {
        return recoverStatusList((Throwable) o);
    }


    public Observable<? extends VehicleRelationships>
    recoverStatusList(Throwable error) {
        // Both codes are checked inside the instanceof guard because httpCode exists only on this
        // error type; a 500 from the same call therefore still fails the stream.
        if (error instanceof GetVehicleConformationStatusListError
                && (((GetVehicleConformationStatusListError) error).httpCode == 404
                || ((GetVehicleConformationStatusListError) error).httpCode == 403)) {
            int serverErrorCode = ((GetVehicleConformationStatusListError) error).httpCode;
            L.b("BusinessLogicRemoteComm", "Error code when getting vehicle status list was: %d", serverErrorCode);
            if (serverErrorCode == 403) { // 403 means the account for the customer hasn't been created yet
                L.b("BusinessLogicRemoteComm", " 403: Telematics account does not yet exist.");
            } else if (serverErrorCode == 404) { // 404 Means no Vehicles at all assigned
                L.b("BusinessLogicRemoteComm", " 404: Telematics account exists, but has not vehicles.");
            }
            // Downstream code sees the same value for 403 and 404; only the log lines tell them
            // apart.
            return Observable.just(new VehicleRelationships());
        }
        return Observable.error(error);
    }

}
