/*
 * Shows a short password-change failure toast, reaching the activity through the fragment held by
 * the AccountCheckCallback that posted it.
 */
package com.torvatec.remote.login.ui;

import android.widget.Toast;

import us.bmw.remote.R;

class ShowPasswordErrorRunnable implements Runnable {

    final AccountCheckCallback callback;

    ShowPasswordErrorRunnable(AccountCheckCallback owner) {

        callback = owner;
    }

    public void run() {

        Toast.makeText(callback.fragment.getActivity(), R.string.SID_CE_PHEV_PASSWORD_ERROR_FAILED_TO_CHANGE_PASSWORD, Toast.LENGTH_SHORT).show();
    }
}
