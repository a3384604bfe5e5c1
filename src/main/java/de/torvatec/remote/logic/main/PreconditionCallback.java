/*
 * Continues vehicle mapping once the stored vehicle preconditions have been loaded. With
 * preconditions present, it builds a PolicyVehicleInfo from the customer ID and the preconditions'
 * policy ID and starts mapping for the VIN through the manager's remoteServiceApi; errors pass
 * through MappingRetryHandler and MappingResponseSubscriber reports the outcome. Missing
 * preconditions and load errors go straight to the caller's callback as errors.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.experimental.model.pojos.api.PolicyVehicleInfo;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class PreconditionCallback implements ResultCallback<MarketChangeRequest, ServiceError> {
    /**
     * Also gives MappingResponseSubscriber, as owner.owner, access to the context and handleError.
     */
    final RemoteServiceManager owner;
    final String customerId;
    final String vin;
    /**
     * The caller's callback, which receives the mapping result from MappingResponseSubscriber or
     * an error from this class.
     */
    final ResultCallback callback;

    PreconditionCallback(RemoteServiceManager owner, String customerId, String vin, ResultCallback callback) {
        this.owner = owner;
        this.customerId = customerId;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MarketChangeRequest preconditions, DataStatus dataStatus) {
        // Without preconditions, mapping is not started and the caller's callback gets an error.
        if (preconditions == null) {
            L.d("BusinessLogicRemoteComm","At this point, there should be a vehicle precondition stored - but isn't! Aborting.");
            callback.onError(new ServiceError("No vehicle precondition stored."));
        } else {
            String policyId = preconditions.policyId;
            PolicyVehicleInfo vehicleInfo = new PolicyVehicleInfo(customerId, policyId);
            // The request runs on a new thread and is observed on the Android main thread;
            // retryWhen sits after both, so each retry resubscribes the whole chain and a new
            // thread is used per attempt.
            owner.remoteServiceApi.startVehicleMapping(vin, vehicleInfo)
                                                                  .subscribeOn(Schedulers.newThread())
                                                                  .observeOn(AndroidSchedulers.mainThread())
                                                                  .retryWhen(new MappingRetryHandler(this))
                                                                  .subscribe(new MappingResponseSubscriber(this));

        }
    }

    @Override
    public void onError(ServiceError serviceError) {
        // Logged and passed on to the caller's callback.
        L.e("BusinessLogicRemoteComm", "Could not load VehiclePreconditions. %s", serviceError.getErrorMessage());
        callback.onError(serviceError);
    }
}
