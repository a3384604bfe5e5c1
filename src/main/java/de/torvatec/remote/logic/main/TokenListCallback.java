package de.torvatec.remote.logic.main;

import java.util.List;

import de.torvatec.remote.logic.callback.ResultCallback;

/**
 * A {@link ResultCallback} that asks for the activation mail to be sent again with the received language, market and
 * login id and passes the outcome on to the wrapped callback; errors are passed on directly.
 */
class TokenListCallback implements ResultCallback<List<String>, ServiceError> {
    TokenListCallback(BusinessLogic outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    final BusinessLogic outer;
    final ResultCallback callback;

    /**
     * The list must hold at least three entries, used in order as the three updateUserSetting
     * arguments. A shorter list throws IndexOutOfBoundsException.
     */
    @Override
    public void onSuccess(List<String> result, DataStatus status) {
        outer.remoteStore.updateUserSetting(result.get(0), result.get(1), result.get(2), callback);
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
