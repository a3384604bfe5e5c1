/*
 * Checks a freshly loaded vehicle list for the VIN being deleted. While the VIN is still listed,
 * it emits a plain Exception, which the delete flow's retry logic treats as not yet removed. Once
 * the VIN is absent, the original token response is emitted.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.models.AccountData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds check logic for vin number for delete vehicle flow
 */
class VinCheckFunc implements Func1<AccountData, Observable<RequestTokenResponse>> {
    final DeleteVehicleFlow flow;
    final RequestTokenResponse response;

    VinCheckFunc(DeleteVehicleFlow flow, RequestTokenResponse response) {
        this.flow = flow;
        this.response = response;
    }

    @Override
    public Observable<RequestTokenResponse> call(AccountData accountData) {
        Observable<RequestTokenResponse> publish;
        //check if vin still registered
        for (VehicleList.Vehicle vehicle : accountData.getVehicleListResponse().getVehicleList()) {

            // The match ignores case, so a listed "abc123" matches a flow VIN of "ABC123"; a
            // vehicle with a null VIN throws NullPointerException here.
            if (vehicle.getVin().equalsIgnoreCase(flow.vin)) {
                //vin still registered; retry
                L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 2);
                // This must be exactly Exception: RetryDelayFunc retries only on that class.
                publish = Observable.error(new Exception());
                return publish;
            }
        }

        L.trace("BusinessLogicRemoteComm", "Delete Vehicle (%d)", 3);
        publish = Observable.just(response);
        return publish;

    }
}
