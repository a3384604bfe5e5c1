/*
 * Installs the market adapter on the phone fragment's country spinner and preselects the first
 * market whose name matches the SIM country code, ignoring case.
 */
package com.torvatec.remote.login.ui;

import android.widget.ArrayAdapter;

import de.torvatec.android.remote.model.dto.AccountSupportList;

class PhoneMarketAdapterCallback implements MarketAdapterCallback {
    final CreateAccountPhoneFragment phoneFragment;

    PhoneMarketAdapterCallback(CreateAccountPhoneFragment createAccountPhoneFragment) {
        this.phoneFragment = createAccountPhoneFragment;
    }

    @Override
    public void onMarketAdapterReady(ArrayAdapter<AccountSupportList.Market> adapter) {
        this.phoneFragment.countrySpinner.setAdapter(adapter);

        String simCountry = this.phoneFragment.getSimCountryIso();
        // With an empty SIM country nothing is preselected, and a null one would throw here. The
        // loop stops at the first match, so SIM "de" selects the earliest market named "DE".
        if (!simCountry.isEmpty()) {
            for (int i = 0; i < this.phoneFragment.countrySpinner.getAdapter().getCount(); i++) {
                AccountSupportList.Market market = (AccountSupportList.Market) this.phoneFragment.countrySpinner.getAdapter().getItem(i);
                // Markets with a blank name are skipped before the comparison.
                if (this.phoneFragment.isNotBlank(market.getMarketName()) && market.getMarketName().equalsIgnoreCase(this.phoneFragment.getSimCountryIso())) {
                    this.phoneFragment.countrySpinner.setSelection(i);
                    return;
                }
            }
        }
    }
}
