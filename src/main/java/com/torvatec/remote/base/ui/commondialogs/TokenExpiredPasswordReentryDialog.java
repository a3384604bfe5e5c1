/*
 * Builds a password prompt with an OK button to log in again and a logout button. Creating the
 * dialog starts an asynchronous customer lookup, and CustomerEmailCallback fills the email field
 * from it. OK sends that email and the typed password through BusinessLogic.registerCustomer, and
 * LoginCallback reports the outcome to the hosting activity, which onAttach stores as listener.
 * The logout button goes through LogoutManager.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.torvatec.remote.login.logic.LogoutManager;

import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

/**
 * Dialog with password entry mask, for the case that the login session has
 * expired.
 */
public class TokenExpiredPasswordReentryDialog extends DialogFragment {

	String email;
	LoginResultListener listener;

	@Override
	public void onAttach(Activity activity) {
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		listener = (LoginResultListener) activity;
		super.onAttach(activity);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The lookup starts before the view is built, so the email can arrive while the user
		// types.
		loadCustomerEmail();
		final EditText passwordEntry = new EditText(getActivity());
		passwordEntry.setHint(getString(R.string.SID_CE_BCD_LOGIN_INPUT_PASSWORD));
		passwordEntry.setSingleLine();
		// The password input type together with the transformation method masks the typed
		// characters.
		passwordEntry.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEntry
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());

		FrameLayout frameLayout = new FrameLayout(getActivity());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// These margins are raw pixels, not dp, so the visible inset changes with screen density.
		layoutParams.leftMargin = 50;
		layoutParams.rightMargin = 50;
		passwordEntry.setLayoutParams(layoutParams);
		frameLayout.addView(passwordEntry);

		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Invalid Token");
		builder.setMessage(getString(R.string.SID_CE_BCD_LOGIN_AUTOLOGOUT_SESSION_TIMEOUT));
		// Add the buttons
		builder.setPositiveButton(getString(R.string.SID_CE_GLOBAL_OK),
				new PasswordSubmitListener(this, passwordEntry));
		builder.setNegativeButton(
				getString(R.string.SID_CE_BCD_SETTINGS_BTN_LOGOUT),
				new PasswordCancelListener(this));
		builder.setView(frameLayout);

		// Create the AlertDialog
		return builder.create();
	}

	private void loadCustomerEmail() {
		BusinessLogic.getInstance(getActivity()).getCustomer(
				new CustomerEmailCallback(this));
	}

	final void logout() {
		LogoutManager logoutManager = new LogoutManager(getActivity());
		logoutManager.logout();
	}

	/**
	 * Sends whatever email is stored at click time. The field stays null until
	 * CustomerEmailCallback receives a customer.
	 */
	final void login(String password) {
		BusinessLogic.getInstance(getActivity()).registerCustomer(email,
				password, new LoginCallback(this));
	}
}
