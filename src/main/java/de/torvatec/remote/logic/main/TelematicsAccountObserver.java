/*
 * Handles the response of a Telematics account update or create call. It only signals success to
 * the callback and does not pass on or store the returned customer. Errors go to the service's
 * shared error handler.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that is called upon receiving a response from the update/create call for a Telematics
 * Account.
 */
class TelematicsAccountObserver extends Subscriber {
    TelematicsAccountObserver(RemoteServiceManager service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    final RemoteServiceManager service;
    final ResultCallback callback;

    @Override
    public void onNext(Object result) {
        // An item of another type fails this cast in onNext before any success is reported.
        handleTelematicsCreated((CustomerWithMissingAttributes) result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "Completed update/create of Telematics account");
    }

    @Override
    public void onError(Throwable e) {
        service.handleError(e, callback, "When trying to update Telematics");
    }

    public void handleTelematicsCreated(CustomerWithMissingAttributes result) {
        L.debug("BusinessLogicRemoteComm", "Received updated Customer");
        // The customer object is received but not passed on; callers get null with VALID and must
        // reload data themselves if they need it.
        callback.onSuccess(null, DataStatus.VALID);
    }
}
