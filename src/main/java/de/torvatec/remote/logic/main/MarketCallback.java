/*
 * Second step of the language-and-region lookup. It joins the language carried from
 * LanguageCallback with the market string of the loaded Market.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.gcdm.Market;

import java.util.Arrays;

import de.torvatec.remote.logic.callback.ResultCallback;

class MarketCallback implements ResultCallback<Market, ServiceError> {

    final LanguageCallback parent;
    final String language;

    MarketCallback(LanguageCallback parent, String language) {
        this.parent = parent;
        this.language = language;
    }

    @Override
    public void onSuccess(Market result, DataStatus status) {
        // get region
        final String region = result.getMarket();
        // The list is [language, region]. Only this market load's DataStatus is passed on, and the
        // language step's status is dropped.
        parent.callback.onSuccess(Arrays.asList(language, region), status);
    }

    @Override
    public void onError(ServiceError error) {
        parent.callback.onError(error);
    }
}
