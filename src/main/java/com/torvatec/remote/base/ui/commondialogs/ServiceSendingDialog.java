package com.torvatec.remote.base.ui.commondialogs;

import android.content.Context;

import us.bmw.remote.R;

/**
 * Shown to the user when a service command should be send.
 */
public class ServiceSendingDialog extends MessageDialog {

	public ServiceSendingDialog(Context context) {
		super(context, context.getResources().getString(
				R.string.SID_CE_COMMON_PUP_SERVICE_SENDING_HEADLINE), context
				.getResources().getString(
						R.string.SID_CE_PHEV_PUP_FLIGHT_MODE_NOTE));
	}

}
