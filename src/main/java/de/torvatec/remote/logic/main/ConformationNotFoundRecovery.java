/*
 * Turns a failed vehicle-relationship lookup into a result: a
 * GetVehicleConformationStatusListError with HTTP code 404 becomes one freshly constructed
 * VehicleRelationships, and any other throwable is re-emitted unchanged. Its Func1 shape,
 * Throwable in and Observable out, lets it serve as an error-resumption step in an Rx chain.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleConformationStatusListError;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;

import rx.Observable;
import rx.functions.Func1;

class ConformationNotFoundRecovery implements Func1 {

    final RemoteServiceManager remoteServiceManager;

    ConformationNotFoundRecovery(RemoteServiceManager remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Object call(Object o) {
        return recoverNotFound((Throwable) o);
    }


    public Observable< ? extends VehicleRelationships>
    recoverNotFound(Throwable error) {
        if (error instanceof GetVehicleConformationStatusListError
                && ((GetVehicleConformationStatusListError) error).httpCode == 404) {
            return Observable.just(new VehicleRelationships());
        }
        return Observable.error(error);
    }
}
