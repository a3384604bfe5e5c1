/*
 * Exposes the current-policy lookup. The constructor obtains a pinned Retrofit PolicyApi proxy
 * from ApiServiceFactory. getCurrentPolicy forwards language, market and policy id, and routes any
 * failure through CurrentPolicyErrorMapper.
 */
package com.torvatec.experimental.account;

import android.content.Context;

import com.torvatec.experimental.ApiServiceFactory;
import com.torvatec.experimental.model.pojos.gcdm.PolicyReference;
import com.squareup.okhttp.Interceptor;

import java.util.List;

import rx.Observable;

/**
 * PolicyService to connect to the Web API gateway. It uses Retrofit for connection handling.
 */
public class PolicyService {

    private PolicyApi policyApi;

    public PolicyService(Context context, String baseUrl, List<Interceptor> interceptors) {
        this.policyApi = ApiServiceFactory.getInstance(context).createService(PolicyApi.class, baseUrl, interceptors);
    }

    /**
     * Language and market fill the {LANGUAGE}_{MARKET} path segment, so "en" and "GB" give en_GB.
     */
    public Observable<PolicyReference> getCurrentPolicy(final String language, final String market, final String policyId) {
        return this.policyApi.getCurrentPolicy(language, market, policyId).onErrorResumeNext(new CurrentPolicyErrorMapper(this));
    }
}
