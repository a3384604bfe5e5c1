/*
 * Forwards charging profile change notifications to the fragment, which redraws only its departure
 * time from the service's current profile.
 */
package com.torvatec.remote.vehiclestatus.ui;

import com.torvatec.remote.remotecontrol.logic.ProfileListener;

class ChargingProfileUpdateListener implements ProfileListener {
   final PhevStatusFragment owner;

   ChargingProfileUpdateListener (PhevStatusFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onProfileChanged () {
      owner.updateDepartureTime ();
   }
}
