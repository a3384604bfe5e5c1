package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.ActivateRemoteServicesForVehicleError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of the remote service activation change to ActivateRemoteServicesForVehicleError.
 * The service reference is stored but not read in this class.
 */
class ActivateServicesErrorHandler implements h<Throwable, a_2<? extends ChangeRemoteServiceActivationResponse>> {

    final VehicleRemoteService service;

    ActivateServicesErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends ChangeRemoteServiceActivationResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, ActivateRemoteServicesForVehicleError.class);
    }

}
