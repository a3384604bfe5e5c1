/*
 * Fallback for postMappingToken: RestErrorMapper parses the HTTP error body into
 * PostTokenForVehicleMappingError, so a subscriber can read its mappingStatus. The exception is a
 * 401 response, which arrives as UnauthorizedError.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.PostTokenForVehicleMappingError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import rx.Observable;
import rx.functions.Func1;

class PostTokenErrorHandler implements Func1<Throwable, Observable<? extends RequestTokenResponse>> {

    final VehicleRemoteService service;

    PostTokenErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends RequestTokenResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, PostTokenForVehicleMappingError.class);
    }

}
