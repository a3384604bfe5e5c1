package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleListError;
import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of the vehicle list request to GetVehicleListError. The service reference is
 * stored but never read here.
 */
class GetVehicleListErrorHandler implements h<Throwable, a_2<? extends VehicleCollection>> {

    final VehicleRemoteService service;

    GetVehicleListErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends VehicleCollection> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleListError.class);
    }

}
