/*
 * Fallback for startVehicleMapping that maps HTTP failures to StartVehicleMappingError and its
 * mappingStatus. Unlike the other handlers it declares Observable<RequestTokenResponse> without a
 * wildcard, and the raw Observable from RestErrorMapper still satisfies that.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.exceptions.StartVehicleMappingError;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import rx.Observable;
import rx.functions.Func1;

class StartMappingErrorHandler implements Func1<Throwable, Observable<RequestTokenResponse>> {

    final VehicleRemoteService service;

    StartMappingErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<RequestTokenResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, StartVehicleMappingError.class);
    }

}
