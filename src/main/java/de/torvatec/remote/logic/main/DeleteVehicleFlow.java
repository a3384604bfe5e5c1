/*
 * Runs after the delete request returns its token response. Unless the backend reports another
 * relationship order in progress, it reloads the user's vehicle list, and VinCheckFunc fails with
 * a plain Exception while the VIN is still listed. DeleteRetryFunc then retries every ten seconds.
 * Once the VIN is gone, the original response is emitted; a plain Exception left after the retries
 * is also turned back into that response by DeleteErrorHandler, while other errors pass through.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.exceptions.DeleteVehicleError;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.android.common.util.L;

import rx.Observable;
import rx.functions.Func1;

/**
 * Logic flow object for the delete vehicle flow.
 */
class DeleteVehicleFlow implements Func1<RequestTokenResponse, Observable<RequestTokenResponse>> {
    final RemoteServiceManager service;
    final String vin;

    DeleteVehicleFlow(RemoteServiceManager service, String vin) {
        this.service = service;
        this.vin = vin;
    }

    @Override
    public Observable<RequestTokenResponse> call(RequestTokenResponse response) {
        return startDeleteVehicle(response);
    }

    /**
     * Check if order is in progress and retrieve all registered  vehicles of the current user
     */
    public Observable<RequestTokenResponse> startDeleteVehicle(RequestTokenResponse response) {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 1);
        // A busy order ends the flow with DeleteVehicleError before any vehicle list call is made.
        if (response.status.equals(RequestTokenResponse.Status.ANOTHER_RELATIONSHIP_ORDER_IN_PROGRESS)) {
            DeleteVehicleError exOrderInProgress = new DeleteVehicleError();
            L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%s)", "1a");
            return Observable.error(exOrderInProgress);
        }
        // retryWhen resubscribes to buildVehicleList, so each retry fetches a fresh list rather
        // than re-checking the old one.
        Observable<RequestTokenResponse> errHandler = service.buildVehicleList()
                .flatMap(new VinCheckFunc(this, response))
                .retryWhen(new DeleteRetryFunc(this))
                .onErrorResumeNext(new DeleteErrorHandler(this, response));
        return errHandler;
    }
}
