/*
 * Fallback for getVehicle: every failure goes to RestErrorMapper with GetVehicleError as the
 * target class. A single-vehicle lookup therefore fails with that type, with UnauthorizedError for
 * a 401, or with the original throwable when the failure is not HTTP.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.gcdm.vehicleservice.GetVehicleError;
import com.torvatec.experimental.model.pojos.webapi.container.VehicleContainer;

import rx.Observable;
import rx.functions.Func1;

class GetVehicleErrorHandler implements Func1<Throwable, Observable<? extends VehicleContainer>> {

    final VehicleRemoteService service;

    GetVehicleErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends VehicleContainer> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleError.class);
    }

}
