/*
 * Handles the response to a token request for the owning password fragment. It unregisters itself
 * from the AccountService and stops if the fragment has no activity. Status 204 is reported as
 * success; any other status is reported as failure and also shows an error toast on the UI thread.
 */
package com.torvatec.remote.login.ui;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.d.AccountService;
import de.torvatec.android.remote.communication.d.ResponseListener;
import de.torvatec.android.remote.communication.common.HttpResponse;

class TokenRequestCallback implements ResponseListener {
    final ChinaChangePasswordFragment owner;
    final AccountService requestManager;

    TokenRequestCallback(ChinaChangePasswordFragment fragment, AccountService manager) {
        this.owner = fragment;
        this.requestManager = manager;
    }

    @Override
    public void onResponse(HttpResponse response) {
        L.info("ResetPasswordActivity", "onRequestTokenClicked returns with: " + response);
        // Removed before any other check, so each callback handles a single response even when the
        // fragment is already detached.
        this.requestManager.removeListener(this);
        if (this.owner.getActivity() == null) {
            return;
        }
        // Only 204 counts as success; a 200, for example, is reported as a failure.
        if (response.getStatusCode() == 204) {
            this.owner.onValidationFinished(true);
        } else {
            this.owner.onValidationFinished(false);
            this.owner.getActivity().runOnUiThread(new TokenErrorToast(this));
        }
    }
}
