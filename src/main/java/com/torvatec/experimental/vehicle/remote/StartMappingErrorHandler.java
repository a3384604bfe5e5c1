package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.StartVehicleMappingError;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of starting a vehicle mapping to StartVehicleMappingError. The service reference
 * is stored but never read.
 */
class StartMappingErrorHandler implements h<Throwable, a_2<RequestTokenResponse>> {

    final VehicleRemoteService service;

    StartMappingErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<RequestTokenResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, StartVehicleMappingError.class);
    }

}
