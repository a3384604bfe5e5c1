/*
 * Logs a customer in as one step of an Rx chain: call casts its input to Customer and returns the
 * login Observable from the manager's authService.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import rx.Observable;
import rx.functions.Func1;

class CustomerAuthenticator implements Func1 {
    final RemoteServiceManager remoteServiceManager;
    final Customer customer;

    CustomerAuthenticator(RemoteServiceManager remoteServiceManager, Customer customer) {
        this.remoteServiceManager = remoteServiceManager;
        this.customer = customer;
    }

    @Override
    public Object call(Object o) {
        return authenticate((Customer) o);
    }


    public Observable<AccessToken> authenticate(Customer customer) {
        // Credentials are read from the customer stored at construction, not from the method
        // argument; the manager's API variant and auth header go along with two fixed strings, and
        // the Observable emits whatever AccessToken login returns.
        return remoteServiceManager.authService.login(remoteServiceManager.apiVariant, remoteServiceManager.authHeader,
                "password", "authenticate_user vehicle_data remote_services",
                this.customer.getAccount().getMail(), this.customer.getAccount().getPassword());
    }
}
