/*
 * Error fallback for the remote service activation request, given to onErrorResumeNext by
 * VehicleRemoteService. Each failure goes to RestErrorMapper with
 * ActivateRemoteServicesForVehicleError as the target. The resumed stream then fails with that
 * type, with UnauthorizedError on a 401, or with the unchanged non-HTTP throwable.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.ActivateRemoteServicesForVehicleError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;

import rx.Observable;
import rx.functions.Func1;

class ActivateServicesErrorHandler implements Func1<Throwable, Observable<? extends ChangeRemoteServiceActivationResponse>> {

    final VehicleRemoteService service;

    ActivateServicesErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends ChangeRemoteServiceActivationResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, ActivateRemoteServicesForVehicleError.class);
    }

}
