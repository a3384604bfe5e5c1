/*
 * Runnable that shows a short toast with the token-request failure message in the activity of the
 * callback's owning fragment. TokenRequestCallback posts it to the UI thread.
 */
package com.torvatec.remote.login.ui;

import android.widget.Toast;

import us.bmw.remote.R;

class TokenErrorToast implements Runnable {
    final TokenRequestCallback parent;

    TokenErrorToast(TokenRequestCallback response) {
        this.parent = response;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.owner.getActivity(), R.string.SID_CE_PHEV_PASSWORD_ERROR_FAILED_TO_REQUEST_TOKEN, Toast.LENGTH_SHORT).show();
    }
}
