/*
 * Fallback for getPreconditions: an HttpException becomes a GetVehiclePreconditionsError carrying
 * the status code, or an UnauthorizedError on a 401. Other throwables reach the subscriber
 * untouched, and no MarketChangeRequest is ever emitted.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.GetVehiclePreconditionsError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;

import rx.Observable;
import rx.functions.Func1;

class GetPreconditionsErrorHandler implements Func1<Throwable, Observable<? extends MarketChangeRequest>> {

    final VehicleRemoteService service;

    GetPreconditionsErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends MarketChangeRequest> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, GetVehiclePreconditionsError.class);
    }

}
