package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.GetVehicleTypeError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of the vehicle type lookup to GetVehicleTypeError. The service reference is stored
 * but never read.
 */
class GetVehicleTypeErrorHandler implements h<Throwable, a_2<? extends VehicleType[]>> {

    final VehicleRemoteService service;

    GetVehicleTypeErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends VehicleType[]> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleTypeError.class);
    }

}
