package com.torvatec.experimental.account;

import android.content.Context;

import com.torvatec.experimental.ApiServiceFactory;
import com.torvatec.experimental.model.pojos.api.Codetable;
import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.squareup.okhttp.Interceptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * Serves PUBLIC account API calls.
 */
public final class PublicAccountService {

    private final String serviceName = "AccountService.Public";

    /** This is the interface which provides the methods to talk to the backend. */
    private final PublicApi publicApi;

    /**
     * No interceptors, or a null array, gives an empty list, so the factory never gets null here.
     */
    public PublicAccountService(final Context context, final String baseUrl, Interceptor... interceptors) {
        List<Interceptor> interceptorList = (interceptors == null || interceptors.length == 0) ? Collections.emptyList() :
                Arrays.asList(interceptors);

        this.publicApi = ApiServiceFactory.getInstance(context)
                .createService(PublicApi.class, baseUrl, interceptorList);
    }

    /**
     * Creates a remote account (registration).
     * API url: "/gcdm/public/cdp/{LANGUAGE}_{MARKET}/customers"
     *
     * @param language   The language code.
     * @param country    The country code.
     * @param customer   The customer data to register
     * @return an observable, which, when subscribed, emits the new account.
     */
    public Observable<Customer> createAccount(final String language,
                                              final String country,
                                              final Customer customer) {
        // Registration failures are mapped to the same error type as the protected account lookup.
        return this.publicApi.createCustomer(language, country, customer)
                .onErrorResumeNext(new CreateCustomerErrorMapper(this));
    }

    /**
     * Requests a new activation mail for the login. It emits no value on success.
     */
    public Observable<Void> resendActivationMail(final String language,
                                                 final String market,
                                                 final String loginId) {
        return this.publicApi.resendActivationMail(language, market, loginId)
                .onErrorResumeNext(new ResendActivationMailErrorMapper(this));
    }

    /**
     * Fetches the code table for one market; errors map to the code table error.
     */
    public Observable<Codetable> getCodetable(final String market) {
        return this.publicApi.fetchCodetable(market)
                .onErrorResumeNext(new CodetableErrorMapper(this));
    }

    /*
     ********************************** PUBLIC: CUSTOMER APIS ***********************************************************
     */

    /**
     * Requests a password reset email for the specified login
     *
     * @param language The language code.
     * @param market The market code.
     * @param loginId login identifier of the account
     * @return empty
     */
    public Observable<Void> requestPasswordReset(final String language,
                                                 final String market,
                                                 final String loginId) {

        // The login id travels as a query parameter, not in the body.
        return this.publicApi.requestPasswordReset(language, market, loginId).onErrorResumeNext(new RequestPasswordResetErrorMapper(this));
    }
}
