/*
 * Handler-side step that hands one profile and its from-cache flag to every listener the owner has
 * registered.
 */
package de.torvatec.android.remote.communication.chargingprofile;

import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;

class NotifyListenersTask implements Runnable {

  final ChargingProfileHttpCommunication owner;
  final ChargingProfile profile;
  final boolean fromLocal;

  NotifyListenersTask(final ChargingProfileHttpCommunication pOwner, final ChargingProfile pProfile, final boolean pFromLocal) {
    owner = pOwner;
    profile = pProfile;
    fromLocal = pFromLocal;
  }

  @Override
  public void run() {
    // Locks the shared list so the loop does not see it change mid-iteration from code that also
    // synchronizes on it.
    synchronized (owner.listeners) {
      for (ChargingProfileListener listener : owner.listeners) {
        listener.onProfileChanged(profile, fromLocal);
      }
    }
  }
}
