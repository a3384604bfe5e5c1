/*
 * Fallback for getVehicleTypes that maps HTTP failures to GetVehicleTypeError through
 * RestErrorMapper. Its array element type only matches the endpoint's VehicleType[] response,
 * since the returned stream emits no items.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.GetVehicleTypeError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;

import rx.Observable;
import rx.functions.Func1;

class GetVehicleTypeErrorHandler implements Func1<Throwable, Observable<? extends VehicleType[]>> {

    final VehicleRemoteService service;

    GetVehicleTypeErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends VehicleType[]> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehicleTypeError.class);
    }

}
