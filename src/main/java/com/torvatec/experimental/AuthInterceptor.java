/*
 * Adds a bearer Authorization header to every request passing through the client, built from the
 * AccessToken given at construction. The token string is read again for each request.
 */
package com.torvatec.experimental;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {
    private AccessToken token;

    public AuthInterceptor(AccessToken token) {
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // copy of the request carrying the bearer token
        Request newRequest = request.newBuilder()
                .header("Authorization", "Bearer " + this.token.getAccessToken())
                .build();

        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        return chain.proceed(newRequest);
    }
}
