package com.torvatec.remote.login.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the selected market's support number; the user places the call.
 */
class PhoneNumberClickListener implements View.OnClickListener {
    final CreateAccountPhoneFragment phoneFragment;

    PhoneNumberClickListener(CreateAccountPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The number is
        // read at click time.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.phoneFragment.selectedPhone));
        // Without a dialer app the click does nothing.
        try {
            this.phoneFragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app for this action; ignored
        }
    }
}
