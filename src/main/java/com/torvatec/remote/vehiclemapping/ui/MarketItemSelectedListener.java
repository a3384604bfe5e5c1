/*
 * Forwards each country spinner selection to the market and language activity. The activity then
 * refills the language spinner with the languages of the market at that position.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.view.View;
import android.widget.AdapterView;

class MarketItemSelectedListener implements AdapterView.OnItemSelectedListener {

  final VehicleMappingMarketLanguageActivity activity;

  MarketItemSelectedListener(VehicleMappingMarketLanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    activity.updateLanguages(i);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
    // Nothing to do here
  }
}
