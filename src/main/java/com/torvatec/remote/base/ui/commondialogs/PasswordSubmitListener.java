/*
 * OK button of TokenExpiredPasswordReentryDialog. It reads the password field when clicked and
 * hands the text to the dialog's login, which sends it together with the stored email.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.content.DialogInterface;
import android.widget.EditText;

class PasswordSubmitListener implements DialogInterface.OnClickListener {

	final TokenExpiredPasswordReentryDialog activity;
	final EditText text;

	PasswordSubmitListener(TokenExpiredPasswordReentryDialog activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.login(text.getText().toString());
	}
}
