/*
 * Logout button of TokenExpiredPasswordReentryDialog: any click logs the user out through the
 * dialog instead of retrying the login.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;

class PasswordCancelListener implements DialogInterface.OnClickListener {

	final TokenExpiredPasswordReentryDialog activity;

	PasswordCancelListener(TokenExpiredPasswordReentryDialog activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}
