package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.AccessToken;

import rx.Observable;
import rx.functions.Func1;

/**
 * A {@link Func1} that is called upon receiving an {@link AccessToken}.<br/><br/>
 * <p/>
 * The <code>LoginCheckFunc</code> implements the following functionality:<br/>
 * <ol>
 * <li>in offline mode, return <code>true</code></li>
 * <li>otherwise check the activation of the account for the given language and market (passed as username and
 * password) and return the result of this</li>
 * </ol>
 */
class LoginCheckFunc implements Func1<AccessToken, Observable<Boolean>> {
    final String username;
    final String password;
    final RemoteServiceManager service;

    LoginCheckFunc(RemoteServiceManager service, String username, String password) {
        this.service = service;
        this.username = username;
        this.password = password;
    }

    @Override
    public Observable<Boolean> call(AccessToken token) {
        return loginIfNeeded(token);
    }

    /**
     * In offline mode, no activation check is sent and true is emitted at once, so the account
     * state is not checked.
     */
    public Observable<Boolean> loginIfNeeded(AccessToken token) {
        if (service.connectionSettings.isOfflineMode()) {
            return Observable.just(true);
        } else {
            return service.vehicleDataService.isActivated(username, password);
        }
    }
}
