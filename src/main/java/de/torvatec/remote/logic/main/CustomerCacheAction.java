/*
 * Side-effect step that stores each Customer emitted by a backend stream in the service's session
 * store, leaving the stream's items unchanged.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.gcdm.Customer;

import de.torvatec.android.common.util.L;

import rx.functions.Action1;

/**
 * An {@link Action1} that caches a {@link Customer} object received from the backend.
 */
class CustomerCacheAction implements Action1<Customer> {
    final RemoteServiceManager service;

    CustomerCacheAction(RemoteServiceManager service) {
        this.service = service;
    }

    @Override
    public void call(Customer customer) {
        cacheCustomer(customer);
    }

    public void cacheCustomer(Customer customer) {
        L.debug("BusinessLogicRemoteComm", "Caching customer from backend....");
        // Writes into the session store shared through the service, so later readers of that store
        // see this customer.
        service.sessionStore.saveCustomer(customer);
    }
}
