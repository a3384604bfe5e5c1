/*
 * On a language selection, finds the market at the country spinner's position and that market's
 * language at the language spinner's position, then loads the policy for that language and
 * country.
 */
package com.torvatec.remote.login.ui;

import android.view.View;
import android.widget.AdapterView;

import de.torvatec.android.remote.model.dto.MarketList;

class MarketLanguageSelectionListener implements AdapterView.OnItemSelectedListener {
    final CreateAccountFragment fragment;

    MarketLanguageSelectionListener(CreateAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Uses both spinners' current positions rather than the position argument, so
        // fragment.markets must stay index-aligned with the country spinner and each language list
        // with the language spinner.
        MarketList.Market market = fragment.markets.get(fragment.countrySpinner.getSelectedItemPosition());
        String language = market.getLanguageList().get(fragment.languageSpinner.getSelectedItemPosition());

        fragment.loadPolicy(language, market.getCountry());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //NO OP
    }
}
