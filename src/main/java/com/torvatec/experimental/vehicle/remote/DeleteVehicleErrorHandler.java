/*
 * Maps failures of deleteVehicleMapping to DeleteVehicleError via RestErrorMapper. Its type
 * parameter is RequestTokenResponse because that is what the delete endpoint returns, though the
 * returned stream only ever fails.
 */
package com.torvatec.experimental.vehicle.remote;

import com.torvatec.experimental.exceptions.DeleteVehicleError;
import com.torvatec.experimental.exceptions.RestErrorMapper;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import rx.Observable;
import rx.functions.Func1;

class DeleteVehicleErrorHandler implements Func1<Throwable, Observable<? extends RequestTokenResponse>> {

    final VehicleRemoteService service;

    DeleteVehicleErrorHandler(VehicleRemoteService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends RequestTokenResponse> call(Throwable throwable) {
        return RestErrorMapper.toServiceError(throwable, DeleteVehicleError.class);
    }

}
