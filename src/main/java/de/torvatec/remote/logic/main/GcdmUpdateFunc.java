package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;

import de.torvatec.android.common.util.L;

import rx.Observable;
import rx.functions.Func1;

/**
 * A {@link Func1} that is called upon receiving a result for a GCDM update call and returns the
 * {@link Observable} of the Telematics customer update call.
 */
class GcdmUpdateFunc implements Func1<CustomerName, Observable<CustomerWithMissingAttributes>> {
    final RemoteServiceManager service;
    final CustomerUpdate update;

    GcdmUpdateFunc(RemoteServiceManager service, CustomerUpdate update) {
        this.service = service;
        this.update = update;
    }

    /**
     * The GCDM result is ignored; it only triggers the Telematics update with the stored update
     * object, so the two calls run in sequence.
     */
    @Override
    public Observable<CustomerWithMissingAttributes> call(CustomerName customerName) {
        L.debug("BusinessLogicRemoteComm", "Received response for update GCDM call.");
        return service.vehicleDataService.updateProfile(update);
    }
}
