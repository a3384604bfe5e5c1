package com.torvatec.experimental.account;

import com.torvatec.experimental.model.pojos.gcdm.PolicyReference;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * The policy id fills its own path segment, after the joined language and market segment.
 */
interface PolicyApi {

    /**
     * Get the current version of the policy with the given policyId.
     *
     * @param language The language code.
     * @param market The country code.
     * @param policyId The policy id.
     *
     * @return A PolicyReference for the specified policyId
     */
    @GET("gcdm/public/cdp/{LANGUAGE}_{MARKET}/policies/{POLICY_ID}/versionCurrent")
    Observable<PolicyReference> getCurrentPolicy(@Path("LANGUAGE") String language,
                                                 @Path("MARKET") String market,
                                                 @Path("POLICY_ID") String policyId);


}
