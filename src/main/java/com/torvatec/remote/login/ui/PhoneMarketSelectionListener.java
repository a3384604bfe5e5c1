/*
 * Fills the phone fragment's details area for the chosen market. Position 0 hides the whole area.
 * Any other position shows it, then shows or hides the phone and URL sections depending on which
 * contact values the market has.
 */
package com.torvatec.remote.login.ui;

import android.view.View;
import android.widget.AdapterView;

import de.torvatec.android.remote.model.dto.AccountSupportList;

class PhoneMarketSelectionListener implements AdapterView.OnItemSelectedListener {
    final CreateAccountPhoneFragment phoneFragment;

    PhoneMarketSelectionListener(CreateAccountPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first entry never shows details; the inner sections, the text views and
        // selectedPhone are left untouched.
        if (position == 0) {
            this.phoneFragment.detailsLayout.setVisibility(View.GONE);
            return;
        }

        this.phoneFragment.detailsLayout.setVisibility(View.VISIBLE);
        AccountSupportList.Market market = (AccountSupportList.Market) parent.getSelectedItem();

        // The phone section is hidden only when both the display phone and the raw phone are
        // blank. If just one is set, the section shows and phoneNumberView gets the display value,
        // which may be empty. selectedPhone gets the raw value.
        if (!this.phoneFragment.isNotBlank(market.getDisplayPhone()) && !this.phoneFragment.isNotBlank(market.getPhone())) {
            this.phoneFragment.phoneDetailsLayout.setVisibility(View.GONE);
        } else {
            this.phoneFragment.phoneDetailsLayout.setVisibility(View.VISIBLE);
            this.phoneFragment.phoneNumberView.setText(market.getDisplayPhone());
            this.phoneFragment.selectedPhone = market.getPhone();
        }

        // The URL section depends only on the contact URL being non-blank.
        if (!this.phoneFragment.isNotBlank(market.getUrlContact())) {
            this.phoneFragment.urlDetailsLayout.setVisibility(View.GONE);
        } else {
            this.phoneFragment.urlDetailsLayout.setVisibility(View.VISIBLE);
            this.phoneFragment.serviceUrlView.setText(market.getUrlContact());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NO OP
    }
}
