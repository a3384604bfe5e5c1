/*
 * Sends a customer update once the current customer has been loaded, and chooses which remote
 * update to send. When the loaded customer is VALID and BusinessLogic reports it unchanged against
 * the update, only the customer data update is sent. Otherwise, or when loading failed, the
 * salutation update is sent with a customer model built from the update.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.gcdm.Customer;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.callback.ResultCallback;

class CustomerUpdateCallback implements ResultCallback<Customer, ServiceError> {

    private static final String LOG_TAG = "BusinessLogic";

    final BusinessLogic owner;
    final CustomerUpdate update;
    final ResultCallback successCallback;
    final ResultCallback failureCallback;

    CustomerUpdateCallback(BusinessLogic owner, CustomerUpdate update,
                                  ResultCallback successCallback, ResultCallback failureCallback) {
        this.owner = owner;
        this.update = update;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void onSuccess(Customer result, DataStatus status) {
        // Both conditions must hold. A CACHED or INVALID customer, or one that differs from the
        // update, takes the salutation path.
        if (DataStatus.VALID.equals(status) && owner.isCustomerUnchanged(result, update)) {
            owner.remoteStore.updateCustomerData(update, successCallback);

        } else {
            owner.remoteStore.updateCustomerSalutation(owner.toCustomerModel(update), update, successCallback);
        }
    }

    @Override
    public void onError(ServiceError error) {
        L.info(LOG_TAG, "Could not load local customer object");
        // The same salutation update is still sent, but its result goes to failureCallback, so the
        // caller can tell that the local customer could not be loaded.
        owner.remoteStore.updateCustomerSalutation(owner.toCustomerModel(update), update, failureCallback);
    }
}
