package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import rx.functions.Action1;

/**
 * An {@link Action1} that is called upon receiving an {@link AccessToken}.<br/><br/>
 * <p/>
 * The <code>TokenCacheAction</code> implements the following functionality:<br/>
 * <ol>
 * <li>cache the received {@link AccessToken}</li>
 * <li>initialise the user services with it</li>
 * <li>save the user hash for the given string</li>
 * </ol>
 */
class TokenCacheAction implements Action1<AccessToken> {
    final RemoteServiceManager service;
    final String token;


    TokenCacheAction(RemoteServiceManager service, String token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public void call(AccessToken accessToken) {
        cacheToken(accessToken);
    }

    /**
     * The token is cached before the user services are initialised with it. The user hash comes
     * from the constructor string, not from the access token.
     */
    public void cacheToken(AccessToken accessToken) {
        service.sessionStore.saveAuthData(accessToken);
        service.initUserServices(service.context, accessToken);
        service.saveUserHash(token);
    }
}
