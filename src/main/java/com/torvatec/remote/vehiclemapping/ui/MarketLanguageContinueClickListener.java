/*
 * Turns the two spinner selections into a Market and a Language when the user continues. It saves
 * them in BusinessLogic and asks the activity to check the customer's missing attributes.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;

import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;

import de.torvatec.android.remote.model.dto.MarketList;
import de.torvatec.remote.logic.main.BusinessLogic;

class MarketLanguageContinueClickListener implements View.OnClickListener {

  final VehicleMappingMarketLanguageActivity activity;

  MarketLanguageContinueClickListener(VehicleMappingMarketLanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MarketList.Market market = activity.countryAdapter.getItem(activity.countrySpinner.getSelectedItemPosition());

    activity.market = new Market(market.getCountry());
    // The language spinner lists display names in the same order as getLanguageList(), so its
    // position picks the matching language code.
    activity.language = new Language(market.getLanguageList().get(activity.languageSpinner.getSelectedItemPosition()));

    BusinessLogic.getInstance(activity.getBaseContext()).setLanguage(activity.language);
    BusinessLogic.getInstance(activity.getBaseContext()).setMarket(activity.market);

    // The activity fields are set first because startProfileCompletion forwards them later.
    activity.submitMarketLanguage(activity.language.getLanguage(), activity.market.getMarket());
  }
}
