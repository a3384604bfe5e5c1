/*
 * Declares the two OAuth token calls that Retrofit turns into HTTP requests. Both POST a
 * form-encoded body to {backend}/oauth/token and emit the parsed AccessToken.
 */
package com.torvatec.experimental.account;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * Password login takes its grant type from the caller, while AuthService fixes refresh to
 * refresh_token. Both calls send the caller's Authorization header. The parameter order differs
 * between the two methods, so positional calls must follow each signature.
 */
interface AuthApi {

    /**
     * Login using a password grant at the API gateway token endpoint
     */
    @FormUrlEncoded
    @POST("{backend}/oauth/token")
    Observable<AccessToken> requestPasswordToken(@Header("Authorization") String basicAuthorization,
                                                 @Field("grant_type") String grantType,
                                                 @Field("scope") String scope,
                                                 @Field("username") String username,
                                                 @Field("password") String password,
                                                 @Path("backend") String backend);

    /**
     * Refresh access token at the API gateway token endpoint
     */
    @FormUrlEncoded
    @POST("{backend}/oauth/token")
    Observable<AccessToken> requestRefreshToken(@Field("grant_type") String grantType,
                                                @Field("refresh_token") String refreshToken,
                                                @Header("Authorization") String basicAuthorization,
                                                @Path("backend") String backend);
}
