/*
 * Connects vehicle status callbacks to the fragment. Every status update triggers a full
 * refreshViews whatever shouldNotify says, while communication errors are ignored and the last
 * shown values stay on screen.
 */
package com.torvatec.remote.vehiclestatus.ui;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.VehicleStatus;

class VehicleStatusUpdateListener implements VehicleStatusListener {
   final PhevStatusFragment owner;

   VehicleStatusUpdateListener (PhevStatusFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onStatusUpdated (VehicleStatus vehicleStatus, final boolean shouldNotify) {
      owner.refreshViews ();
   }

   @Override
   public void onError (final CommunicationError communicationError) {
      // note: nothing to do
   }
}
