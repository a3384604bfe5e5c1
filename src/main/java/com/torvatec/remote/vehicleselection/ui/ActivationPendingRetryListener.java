/*
 * Click listener that calls confirmActivation on its pending-activation container each time the
 * attached view is clicked.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class ActivationPendingRetryListener implements View.OnClickListener {

    final VehicleSelectDetailActivationPendingContainer container;

    ActivationPendingRetryListener(VehicleSelectDetailActivationPendingContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.confirmActivation();
    }
}
