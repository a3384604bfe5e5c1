/*
 * Wraps AuthApi so that token requests fail with service-specific errors. Each call forwards its
 * arguments to the proxy and routes any failure through LoginErrorMapper or
 * RefreshTokenErrorMapper.
 */
package com.torvatec.experimental.account;

import android.content.Context;

import com.torvatec.experimental.ApiServiceFactory;
import com.torvatec.experimental.model.pojos.webapi.AccessToken;
import com.squareup.okhttp.Interceptor;

import java.util.List;

import rx.Observable;

/**
 * AuthService to connect to the Web API gateway. It uses Retrofit for connection handling.
 */
public class AuthService {

    private AuthApi authApi;

    /**
     * The pinned certificates come from the first Context ever passed to getInstance, which need
     * not be this one.
     */
    public AuthService(Context context, String baseUrl, List<Interceptor> interceptors) {
        this.authApi = ApiServiceFactory.getInstance(context).createService(AuthApi.class, baseUrl, interceptors);
    }

    public Observable<AccessToken> login(String backend, String authorization, String grantType, String scope, String username, String password) {
        return this.authApi.requestPasswordToken(authorization, grantType, scope, username, password, backend).onErrorResumeNext(new LoginErrorMapper
                (this));
    }

    /**
     * grant_type is always refresh_token here. authorization and backend come before refreshToken
     * in this signature but after it in AuthApi.
     */
    public Observable<AccessToken> refreshToken(String authorization, String backend, final String refreshToken) {
        return this.authApi.requestRefreshToken("refresh_token", refreshToken, authorization, backend).onErrorResumeNext(new RefreshTokenErrorMapper
                (this));
    }
}
