package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.DeleteVehicleError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of the delete mapping request to DeleteVehicleError. The service reference is
 * stored but never read.
 */
class DeleteVehicleErrorHandler implements h<Throwable, a_2<? extends RequestTokenResponse>> {

    final VehicleRemoteService service;

    DeleteVehicleErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends RequestTokenResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, DeleteVehicleError.class);
    }

}
