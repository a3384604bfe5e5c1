/*
 * Declares the Retrofit calls that PublicAccountService forwards to. Customer registration,
 * activation-mail resend and password-reset requests live under
 * gcdm/public/cdp/{LANGUAGE}_{MARKET}, and a separate call fetches the code table for a market.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.model.pojos.api.Codetable;
import com.torvatec.experimental.model.pojos.gcdm.Customer;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * The methods return Observables through the RxJava call adapter set up in ApiServiceFactory.
 * Request and response bodies go through Gson.
 */
interface PublicApi {

    /*
     ************************************* PUBLIC: ACCOUNT MANAGEMENT APIS **********************************************
     */

    /**
     * Creates a new customer (registration).
     *
     * @param language The language code.
     * @param market The market code.
     * @param customer object to create
     * @return A Customer object, if successfully created
     */
    @POST("gcdm/public/cdp/{LANGUAGE}_{MARKET}/customers")
    Observable<Customer> createCustomer(@Path("LANGUAGE") String language,
                                        @Path("MARKET") String market,
                                        @Body Customer customer);

    /**
     * loginId is sent as a form-encoded body field. Observable<Void> means only success or failure
     * of the call is used, not a response body.
     */
    @FormUrlEncoded
    @POST("gcdm/public/cdp/{LANGUAGE}_{MARKET}/workflows/mailAdministrations/customers/resend")
    Observable<Void> resendActivationMail(@Path("LANGUAGE") String language,
                                          @Path("MARKET") String market,
                                          @Field(value = "loginId") String loginId);

    /**
     * Unlike the resend call, loginId travels as a URL query parameter, and no request body is
     * declared.
     */
    @POST("gcdm/public/cdp/{LANGUAGE}_{MARKET}/customers/userAccount/password/reset")
    Observable<Void> requestPasswordReset(@Path("LANGUAGE") String language,
                                          @Path("MARKET") String market,
                                          @Query(value = "loginId") String loginId);


    /*
     ********************************** PUBLIC: TELEMATICS CUSTOMER APIS ************************************************
     */

    @GET("api/setting/codetable/v1/{MARKET}")
    Observable<Codetable> fetchCodetable(@Path("MARKET") String market);
}
