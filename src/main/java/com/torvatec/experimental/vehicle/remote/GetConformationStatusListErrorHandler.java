package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleConformationStatusListError;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;

import rx.a_2;
import rx.b.h;

/**
 * Maps failures of the mapping status request to GetVehicleConformationStatusListError. The
 * service reference is stored but not read in this class.
 */
class GetConformationStatusListErrorHandler implements h<Throwable, a_2<? extends VehicleRelationships>> {

    final VehicleRemoteService service;

    GetConformationStatusListErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public a_2<? extends VehicleRelationships> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleConformationStatusListError.class);
    }

}
