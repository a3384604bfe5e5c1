/*
 * Handles the reply to an account-registration check made for the password-change fragment and
 * reports the outcome through onValidateUserResult. An HTTP 200 reply whose body contains the
 * username counts as valid, and one without it fails with the invalid-username text. Any other
 * status fails with a null message and posts ShowPasswordErrorRunnable to the UI thread to show a
 * toast.
 */
package com.torvatec.remote.login.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;

import java.net.HttpURLConnection;

import us.bmw.remote.R;

class AccountCheckCallback implements de.torvatec.android.remote.communication.d.ResponseListener {

    final ChinaChangePasswordFragment fragment;
    final de.torvatec.android.remote.communication.d.AccountService           registry;
    final String                                                username;

    AccountCheckCallback(ChinaChangePasswordFragment owner, de.torvatec.android.remote.communication.d.AccountService accountService, String user) {

        fragment = owner;
        registry = accountService;
        username = user;
    }

    @Override
    public void onResponse(HttpResponse response) {
        L.debug("ResetPasswordActivity", "isAccountRegistered returns with: " + response);
        // The listener detaches before anything else, so the service sends it no further replies,
        // even when the fragment has lost its activity below.
        this.registry.removeListener(this);
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
            if (response.getBody().contains(this.username)) {
                this.fragment.onValidateUserResult(true, null);
            } else {
                this.fragment.onValidateUserResult(false, this.fragment.getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_INVALID_USERNAME));
            }
        } else {
            this.fragment.onValidateUserResult(false, null);
            this.fragment.getActivity().runOnUiThread(new ShowPasswordErrorRunnable(this));
            L.warn("ResetPasswordActivity", "Validating user failed: " + response);
        }
    }
}
