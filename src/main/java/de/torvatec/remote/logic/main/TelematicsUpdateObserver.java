/*
 * Final subscriber of a GCDM plus Telematics profile update. It receives the Telematics update
 * result, reports success with a null value, and sends errors to the service's shared handler.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that calls the callback's onSuccess method upon receiving a response from the Telematics
 * customer update call.
 */
class TelematicsUpdateObserver extends Subscriber {
    TelematicsUpdateObserver(RemoteServiceManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    final RemoteServiceManager service;
    final ResultCallback callback;


    @Override
    public void onNext(Object result) {
        handleTelematicsUpdated((CustomerWithMissingAttributes) result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "Completed update of accounts");
    }

    @Override
    public void onError(Throwable e) {
        // The label names both the GCDM and Telematics updates; nothing is retried or cached here.
        service.handleError(e, callback, "When trying to update GCDM and Telematics");
    }

    public void handleTelematicsUpdated(CustomerWithMissingAttributes result) {
        L.debug("BusinessLogicRemoteComm", "Received response for update Telematics call. Updating GCDM&Telematics is now " +
                "completed.");
        // As with the account observer, the updated customer is dropped, so the callback receives
        // null rather than the returned data.
        callback.onSuccess(null, DataStatus.VALID);
    }
}
