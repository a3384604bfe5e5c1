/*
 * Maps failures of getMappingStatus to GetVehicleConformationStatusListError through
 * RestErrorMapper. The typed Observable it returns comes from a raw one that emits no items, so
 * the VehicleRelationships element type only serves to satisfy onErrorResumeNext.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleConformationStatusListError;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;

import rx.Observable;
import rx.functions.Func1;

class GetConformationStatusListErrorHandler implements Func1<Throwable, Observable<? extends VehicleRelationships>> {

    final VehicleRemoteService service;

    GetConformationStatusListErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends VehicleRelationships> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleConformationStatusListError.class);
    }

}
