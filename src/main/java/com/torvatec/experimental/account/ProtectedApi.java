package com.torvatec.experimental.account;

import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.CustomerCredentials;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Paths are relative with no leading slash, so they resolve against the base URL. LANGUAGE and
 * MARKET are joined by an underscore into one path segment.
 */
interface ProtectedApi {


    /*
     ********************************* PROTECTED: ACCOUNT MANAGEMENT APIS **********************************************
    */

    /**
     * Fetch current user account related information.
     */
    @GET("gcdm/protected/cdp/{LANGUAGE}_{MARKET}/customers/userAccount")
    Observable<CustomerCredentials> getUserAccount(@Path("LANGUAGE") String language,
                                                   @Path("MARKET") String market);


    /**
     * Get user salutation data separate from customer service
     *
     * @param language The language code.
     * @param market The country code
     */
    @GET("gcdm/protected/cdp/{LANGUAGE}_{MARKET}/customers/salutation")
    Observable<CustomerName> getUserSalutation(@Path("LANGUAGE") String language,
                                               @Path("MARKET") String market);
    /**
     * Update user salutation data separate from customer service
     *
     * @param language The language code.
     * @param market The country code
     * @param name Customer salutation and name data
     */
    @PUT("gcdm/protected/cdp/{LANGUAGE}_{MARKET}/customers/salutation")
    Observable<CustomerName> updateUserSalutation(@Path("LANGUAGE") String language,
                                                  @Path("MARKET") String market,
                                                  @Body CustomerName name);
    /**
     * Request for missing customer (onboarding) data.
     *
     * @param language The language code.
     * @param country The country code
     * @param validationType 'MAPPING'
     *
     */
    @GET("api/me/profile/v1/validation")
    Observable<CustomerWithMissingAttributes> validateCustomer(@Query(value = "language") String language,
                                                               @Query(value = "market") String country,
                                                               @Query(value = "validationType") String validationType);


    /*
     ********************************** PROTECTED: TELEMATICS CUSTOMER APIS *********************************************
    */

    /**
     * Updates an existing customer's profile
     *
     * @param update The customer data to update
     * @return Updated customer data
     */
    @POST("api/me/profile/v1")
    Observable<CustomerWithMissingAttributes> updateProfile(@Body CustomerUpdate update);
}
