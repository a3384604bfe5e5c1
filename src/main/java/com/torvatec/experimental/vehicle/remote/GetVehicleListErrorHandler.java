/*
 * Fallback for getVehicles: RestErrorMapper maps failures into GetVehicleListError, or
 * UnauthorizedError for a 401. The VehicleCollection stream then resumes with an Observable that
 * only signals that error.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleListError;
import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;

import rx.Observable;
import rx.functions.Func1;

class GetVehicleListErrorHandler implements Func1<Throwable, Observable<? extends VehicleCollection>> {

    final VehicleRemoteService service;

    GetVehicleListErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends VehicleCollection> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleListError.class);
    }

}
