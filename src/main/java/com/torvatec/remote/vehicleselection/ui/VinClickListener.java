/*
 * Click listener fixed to one VIN. Each click asks the pending container for an activation code,
 * without the activate request that ActivateRemoteServiceClickListener sends first.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

class VinClickListener implements View.OnClickListener {
        final VehicleSelectDetailActivationPendingContainer container;
        final String vin;

        VinClickListener(VehicleSelectDetailActivationPendingContainer container, String vin) {
            this.container = container;
            this.vin = vin;
        }

        @Override
        public void onClick(View v) {
           container.requestActivationCode(vin);
        }
    }
