package com.torvatec.experimental.account;

import android.content.Context;

import com.torvatec.experimental.ApiServiceFactory;
import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;
import com.squareup.okhttp.Interceptor;

import java.util.List;

import rx.Observable;

/**
 * Serves PROTECTED account API calls.
 */
public final class ProtectedAccountService {

    private final String serviceName = "AccountService.Protected";
    /** This is the interface which provides the methods to talk to the backend. */
    private final ProtectedApi protectedApi;

    /**
     * Creates its API through the shared factory, so pinning and logging match the other services.
     */
    public ProtectedAccountService(final Context context, final String baseUrl, List<Interceptor> interceptors) {
        this.protectedApi = ApiServiceFactory.getInstance(context)
                .createService(ProtectedApi.class, baseUrl, interceptors);
    }

    /**
     * Returns the activation state of the account.
     * API url: "/gcdm/protected/cdp/{LANGUAGE}_{MARKET}/customers/userAccount"
     *
     * @param language   The language code.
     * @param country    The country code
     * @return true if the account has already been activated, false otherwise
     */
    public Observable<Boolean> isActivated(final String language, final String country) {
        // Errors are mapped first, then the credentials become a Boolean. A failed request
        // therefore surfaces as the mapped service error, not a false value.
        return this.protectedApi.getUserAccount(language, country)
                .onErrorResumeNext(new CreateAccountErrorMapper(this))
                .map(new ActivationStatusMapper(this));
    }

    /**
     * Returns information and next steps regarding the current account creation process.
     * API url: "/api/me/profile/v1/validation"
     *
     * @param language The language code.
     * @param country The country code
     * @return the current state of the account registration process.
     */
    public Observable<CustomerWithMissingAttributes> validateCustomer(final String language,
                                                                      final String country) {
        // Null language or country is replaced with an empty string. The validation type is always
        // sent as MAPPING.
        return this.protectedApi.validateCustomer(
                (language == null)? "" : language, // prevent null query parameter
                (country == null)? "" : country,   // prevent null query parameter
                "MAPPING")
                .onErrorResumeNext(new MissingAttributesErrorMapper(this));
    }

    /**
     * Fetch the Salutation data of the current account.
     * API url: "/gcdm/protected/cdp/{LANGUAGE}_{MARKET}/customers/salutation".
     *
     * @param language The language code.
     * @param country The country code
     * @return an observable, which, when subscribed, emits the requested account data.
     */
    public Observable<CustomerName> getUserSalutation(final String language,
                                                      final String country) {
        // Errors are mapped to the salutation fetch error type.
        return this.protectedApi.getUserSalutation(language, country)
                .onErrorResumeNext(new UserSalutationErrorMapper(this));
    }

    /**
     * Updates the Salutation data of the current account.
     *
     * The API url: "gcdm/protected/cdp/{LANGUAGE}_{MARKET}/customers/salutation"
     *
     * @param language The language code.
     * @param country The country code
     * @param customerName The Salutation data that shall replace the current values
     * @return an observable, which, when subscribed, emits the updated salutation data.
     */
    public Observable<CustomerName> updateUserSalutation(final String language,
                                                         final String country,
                                                         final CustomerName customerName) {
        // Errors are mapped to the salutation update error type.
        return this.protectedApi.updateUserSalutation(language, country, customerName)
                .onErrorResumeNext(new UpdateUserSalutationErrorMapper(this));

    }

    /**
     * Updates the profile of the customer account.
     * API url: "/api/me/profile/v1"
     *
     * @param customerUpdate The data that shall be updated.
     * @return an observable, which, when subscribed, emits the updated account data.
     */
    public Observable<CustomerWithMissingAttributes> updateProfile(final CustomerUpdate customerUpdate) {
        // Profile update failures are reported as the telematics account update error.
        return this.protectedApi.updateProfile(customerUpdate)
                .onErrorResumeNext(new UpdateTelematicsAccountErrorMapper(this));
    }

}
