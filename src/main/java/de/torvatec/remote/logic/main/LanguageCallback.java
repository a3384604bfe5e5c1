/*
 * First step of a language-and-region lookup. It takes the loaded language string and asks
 * BusinessLogic for the market, passing a MarketCallback that carries the language on. The outer
 * callback kept here gets the final list from MarketCallback, or an error from this step.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.gcdm.Language;

import de.torvatec.remote.logic.callback.ResultCallback;

class LanguageCallback implements ResultCallback<Language, ServiceError> {

    final BusinessLogic owner;
    final ResultCallback callback;

    LanguageCallback(BusinessLogic owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Language result, DataStatus status) {
        // get language
        final String language = result.getLanguage();
        // get market
        owner.getMarket(new MarketCallback(this, language));
    }

    @Override
    public void onError(ServiceError error) {
        callback.onError(error);
    }
}
