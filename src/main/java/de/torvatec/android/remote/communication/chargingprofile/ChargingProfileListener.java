package de.torvatec.android.remote.communication.chargingprofile;

import de.torvatec.android.remote.communication.common.ErrorListener;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;

/**
 * Receives profile updates. It extends ErrorListener, so errors posted by notifyError reach the
 * same object.
 */
public interface ChargingProfileListener extends ErrorListener {

  /**
   * Gets called when our profile is updated.
   * 
   * @param pProfile the charging profile.
   * @param pIsProfileFromCache true if the profile was taken from local data, false if it was requested from the network.
   */
  void onProfileChanged(ChargingProfile pProfile, boolean pIsProfileFromCache);

}
