/*
 * Click listener that asks its pending-activation container for a new code through requestNewCode,
 * holding nothing but that container.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class ActivationPendingRefreshListener implements View.OnClickListener {

    final VehicleSelectDetailActivationPendingContainer container;

    ActivationPendingRefreshListener(VehicleSelectDetailActivationPendingContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v)
    {
        container.requestNewCode();
    }
}
