package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleError;
import com.torvatec.experimental.model.pojos.webapi.container.VehicleContainer;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of the single vehicle lookup to GetVehicleError. The service reference is stored
 * but never read here.
 */
class GetVehicleErrorHandler implements h<Throwable, a_2<? extends VehicleContainer>> {

    final VehicleRemoteService service;

    GetVehicleErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends VehicleContainer> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleError.class);
    }

}
