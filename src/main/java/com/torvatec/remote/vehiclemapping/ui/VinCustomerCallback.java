/*
 * Decides which screen follows the VIN screen from the customer's stored language, country and
 * missing attributes. It copies language and market into the activity so openNextActivity forwards
 * them. A customer with both values and nothing mandatory missing goes straight to the licence
 * plate screen. Missing data leads to profile completion or to market and language selection, and
 * failures also fall back to market and language selection.
 */
package com.torvatec.remote.vehiclemapping.ui;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.remote.vehiclemapping.ui.ProfileCompletion.VehicleMappingProfileCompletionActivity;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class VinCustomerCallback implements ResultCallback<CustomerWithMissingAttributes, ServiceError> {

  final VehicleMappingVinActivity activity;

  VinCustomerCallback(VehicleMappingVinActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(CustomerWithMissingAttributes result, DataStatus status) {
    activity.customerAttributes = result;
    activity.showProgress(false);
    // A null result carries no customer data, so the user picks market and language.
    if (activity.customerAttributes == null) {
      activity.openNextActivity(VehicleMappingMarketLanguageActivity.class);
    } else if (!activity.customerAttributes.getCustomer().getLanguage().isEmpty() && !activity.customerAttributes.getCustomer().getCountry().isEmpty()) {
      // Both mandatory lists being empty means nothing needs completing before the licence plate
      // step.
      if (activity.customerAttributes.getMissingAttributesCustomer().getMandatoryAttributes().isEmpty()
          && activity.customerAttributes.getMissingAttributesCustomer().getMandatoryAttributeChoices().isEmpty()) {
        activity.language = new Language(activity.customerAttributes.getCustomer().getLanguage());
        activity.market = new Market(activity.customerAttributes.getCustomer().getCountry());
        activity.saveLanguageAndMarket(activity.language, activity.market);
        activity.openNextActivity(VehicleMappingLicencePlateActivity.class);
      } else {
        activity.language = new Language(activity.customerAttributes.getCustomer().getLanguage());
        activity.market = new Market(activity.customerAttributes.getCustomer().getCountry());
        activity.saveLanguageAndMarket(activity.language, activity.market);
        activity.openNextActivity(VehicleMappingProfileCompletionActivity.class);
      }
    } else if (activity.hasMarketAndLanguage()) {
      activity.openNextActivity(VehicleMappingProfileCompletionActivity.class);
    } else {
      // Keeps whichever of the two values the customer does have, so the market and language
      // screen can preselect it from the extras.
      if (!activity.customerAttributes.getCustomer().getLanguage().isEmpty()) {
        activity.language = new Language(activity.customerAttributes.getCustomer().getLanguage());
      }
      if (!activity.customerAttributes.getCustomer().getCountry().isEmpty()) {
        activity.market = new Market(activity.customerAttributes.getCustomer().getCountry());
      }
      activity.openNextActivity(VehicleMappingMarketLanguageActivity.class);
    }
  }

  @Override
  public void onError(ServiceError error) {
    activity.showProgress(false);
    activity.openNextActivity(VehicleMappingMarketLanguageActivity.class);
  }
}
