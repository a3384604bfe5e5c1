/*
 * Shows an error alert with an OK button. The title and message are carried in the fragment's
 * arguments bundle, so they are still there when the fragment is recreated.
 */
package com.torvatec.remote.base.ui.commondialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import us.bmw.remote.R;

public class ErrorDialogFragment extends DialogFragment {

	public static ErrorDialogFragment newInstance(final String title,
			final String message) {
		ErrorDialogFragment fragment = new ErrorDialogFragment();
		Bundle arguments = new Bundle();
		arguments.putString("title", title);
		arguments.putString("message", message);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// A title passed as null, or one that was never stored, falls back to the generic error
		// string.
		String title = getArguments().getString("title",
				getString(R.string.SID_CE_COMMON_POPUP_ERROR));
		android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
				getActivity());
		alertDialogBuilder.setTitle(title);
		// A null message results in an empty message text.
		alertDialogBuilder.setMessage(getArguments().getString("message", ""));
		alertDialogBuilder.setPositiveButton(getString(R.string.SID_CE_GLOBAL_OK),
				new ErrorDialogOkListener(this));
		return alertDialogBuilder.create();
	}
}
