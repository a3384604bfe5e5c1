/*
 * Shows a service-deactivated alert when an inactive remote button is clicked, built on the
 * controller's context with a headline, a note and an OK button whose null listener simply
 * dismisses the dialog.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.AlertDialog;

import us.bmw.remote.R;

class ServiceDeactivatedListener implements ProfileChangeListener {
    final RemoteButtonController controller;

    ServiceDeactivatedListener(RemoteButtonController controller) {
        this.controller = controller;
    }

    @Override
    public void onInactiveButtonClicked() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(controller.context);
        alertDialog.setTitle(R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_HEADLINE);
        alertDialog.setMessage(R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_NOTE);
        alertDialog.setPositiveButton(R.string.SID_CE_GLOBAL_OK, null);
        alertDialog.create().show();
    }
}
