package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that evaluates the result of the delete vehicle backend call.
 */
class DeleteVehicleObserver extends Subscriber {
    /**
     * The vin is used only for logging; the callback receives the outcome of the delete call.
     */
    DeleteVehicleObserver(RemoteServiceManager service, String vin, ResultCallback callback) {
        this.service = service;
        this.vin = vin;
        this.callback = callback;
    }

    final RemoteServiceManager service;

    final ResultCallback callback;
    final String vin;

    /**
     * The unchecked cast assumes the upstream emits RequestTokenResponse items; any other type
     * throws ClassCastException here.
     */
    @Override
    public void onNext(Object result) {
        handleDeleteResponse((RequestTokenResponse) result);
    }

    @Override
    public void onCompleted() {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 11);
        L.debug("BusinessLogicRemoteComm", "Completed call to delete vehicle %s", vin);
    }

    @Override
    public void onError(Throwable e) {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 12);
        service.handleError(e, callback, "During delete vehicle call");
    }

    /**
     * A status of OK drops the cached vehicle list before the callback is told true. Any other status
     * reports false, still marked VALID, and keeps the cached list.
     */
    public void handleDeleteResponse(RequestTokenResponse requestTokenResponse) {
        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 13);
        L.debug("BusinessLogicRemoteComm", "Received delete vehicle response; status: %s", requestTokenResponse.status);
        if (RequestTokenResponse.Status.OK.equals(requestTokenResponse.status)) {
            service.sessionStore.invalidateVehicleList();
            callback.onSuccess(true, DataStatus.VALID);
        } else {
            callback.onSuccess(false, DataStatus.VALID);
        }
    }
}
