/*
 * Ends the missing-attributes check started by submitMarketLanguage. Both outcomes stop the
 * progress display, and only success moves on to profile completion.
 */
package com.torvatec.remote.vehiclemapping.ui;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class MarketLanguageCustomerCallback implements ResultCallback<CustomerWithMissingAttributes, ServiceError> {

  final VehicleMappingMarketLanguageActivity activity;

  MarketLanguageCustomerCallback(VehicleMappingMarketLanguageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(CustomerWithMissingAttributes result, DataStatus status) {
    activity.showProgress(false);
    activity.startProfileCompletion(result);
  }

  @Override
  public void onError(ServiceError error) {
    // On failure the user stays on the market and language screen and can press continue again.
    activity.showProgress(false);
  }
}
