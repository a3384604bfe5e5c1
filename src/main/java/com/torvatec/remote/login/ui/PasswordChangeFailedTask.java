/*
 * Resets the password-change screen after a failed change: it marks validation finished, stops the
 * login progress animation, then shows a long failure toast.
 */
package com.torvatec.remote.login.ui;

import android.widget.Toast;

import us.bmw.remote.R;

class PasswordChangeFailedTask implements Runnable {

    final ChinaChangePasswordFragment fragment;

    PasswordChangeFailedTask(ChinaChangePasswordFragment owner) {

        fragment = owner;
    }

    @Override
    public void run() {

        fragment.onValidationFinished(true);
        fragment.getLoginProgressBar().setProgressAnimationRunning(false);
        Toast.makeText(fragment.getActivity(), R.string.SID_CE_PHEV_PASSWORD_ERROR_FAILED_TO_CHANGE_PASSWORD, Toast.LENGTH_LONG).show();
    }
}
