/*
 * Starts remote service activation for one VIN when its view is clicked. It first shows the
 * container's progress display, then asks BusinessLogic to update the remote status with an
 * ACTIVATE operation. It passes itself to an ActivateRemoteServiceCallback, whose handlers read
 * this listener's container and vin to hide the progress and request the activation code.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

import com.torvatec.experimental.model.pojos.api.RemoteServiceStatus;

import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

class ActivateRemoteServiceClickListener implements View.OnClickListener {
        final VehicleSelectDetailActivationPendingContainer container;
        final String vin;

        ActivateRemoteServiceClickListener(VehicleSelectDetailActivationPendingContainer container, String vin) {
            this.container = container;
            this.vin = vin;
        }

        @Override
        public void onClick(View v) {
            container.showProgress(
                    container.getResources().getString(R.string.SID_CE_COMMON_MAPPING_RS),
                    container.getResources().getString(R.string.SID_CE_BCD_STATUS_INFO_DOWNLOADING));
            BusinessLogic.getInstance(container.getContext()).updateRemoteStatus(vin,
                    new RemoteServiceStatus(RemoteServiceStatus.RemoteServiceOperation.ACTIVATE),
                    new ActivateRemoteServiceCallback(this));
        }
    }
