package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.PostTokenForVehicleMappingError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of posting a mapping token to PostTokenForVehicleMappingError. The service
 * reference is stored but never read.
 */
class PostTokenErrorHandler implements h<Throwable, a_2<? extends RequestTokenResponse>> {

    final VehicleRemoteService service;

    PostTokenErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends RequestTokenResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, PostTokenForVehicleMappingError.class);
    }

}
