/*
 * Reports the outcome of a request to activate or deactivate remote services. The status given at
 * construction serves only to word the error message: "activated" when its operation is ACTIVATE,
 * "deactivated" otherwise. A response whose status is ERROR and a stream failure both become a
 * ServiceError passed to callback.onError. Any other response goes to onSuccess as VALID.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;
import com.torvatec.experimental.model.pojos.api.RemoteServiceStatus;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.Subscriber;

/**
 * A {@link Subscriber} that evaluates the result of the remote service activation change backend call.<br/><br/>
 * <p/>
 * The <code>RemoteServiceActivationObserver</code> implements the following functionality:<br/>
 * <ol>
 * <li>check if activation or deactivation was successful</li>
 * <li>pass the response or an error to the callback</li>
 * </ol>
 */
class RemoteServiceActivationObserver extends Subscriber<ChangeRemoteServiceActivationResponse> {
    RemoteServiceActivationObserver(RemoteServiceManager service, ResultCallback callback, RemoteServiceStatus status) {
        this.service = service;
        this.callback = callback;
        this.status = status;
    }

    final RemoteServiceManager service;
    final ResultCallback callback;
    /**
     * Read only for the message wording; getOperation() must not return null, since equals is
     * called on it.
     */
    final RemoteServiceStatus status;

    @Override
    public void onNext(ChangeRemoteServiceActivationResponse result) {
        handleActivationResponse(result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "changeRemoteServiceActivation - onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        L.debug("BusinessLogicRemoteComm", "changeRemoteServiceActivation - onError");
        // Unlike the other observers, this skips service.handleError and drops the Throwable, so
        // the callback sees only the generic activate/deactivate message.
        ServiceError se = new ServiceError("Remote Services could not be "
                + (status.getOperation().equals
                (RemoteServiceStatus.RemoteServiceOperation.ACTIVATE) ? "activated" : "deactivated"));
        callback.onError(se);
    }

    public void handleActivationResponse(ChangeRemoteServiceActivationResponse result) {
        L.debug("BusinessLogicRemoteComm", "changeRemoteServiceActivation - onNext");
        // Putting the constant first keeps a null status from throwing; a null status counts as
        // success.
        if (ChangeRemoteServiceActivationResponse.Status.ERROR.equals(result.getStatus())) {
            ServiceError se = new ServiceError("Remote Services could not be "
                    + (status.getOperation().equals
                    (RemoteServiceStatus.RemoteServiceOperation.ACTIVATE) ? "activated" : "deactivated"));
            callback.onError(se);
        } else {
            callback.onSuccess(result, DataStatus.VALID);
        }


    }
}
