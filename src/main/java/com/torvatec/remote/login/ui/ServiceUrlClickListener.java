/*
 * On click, reads the fragment's service URL text view, parses its text as a URI and starts an
 * ACTION_VIEW activity for it, so the shown text itself is the address opened.
 */
package com.torvatec.remote.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the selected market's contact page in the browser.
 */
class ServiceUrlClickListener implements View.OnClickListener {
    final CreateAccountPhoneFragment phoneFragment;

    ServiceUrlClickListener(CreateAccountPhoneFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.phoneFragment.serviceUrlView.getText().toString()));
        this.phoneFragment.startActivity(intent);
    }
}
