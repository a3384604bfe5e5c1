package de.torvatec.android.remote.communication.chargingprofile;

/**
 * Interface of the charging profile communication
 */

public interface ChargingProfileCommunication {

  /**
   * Loads the charging profile.
   * 
   * @param pForce if force = false, cached data will be considered.
   */
  void requestProfile(final boolean pForce);

  /**
   * Stops the charging profile updater.
   */
  void stop();

  /**
   * Adds a listener that gets updated with the current charging profile.
   * 
   * @param pListener the listener.
   */
  void addListener(final ChargingProfileListener pListener);

  /**
   * Removes a listener that was added with addListener.
   * 
   * @param pListener the listener.
   */
  void removeListener(final ChargingProfileListener pListener);
  /**
   * Runs {@code requestProfile(false)}.
   */
  void refresh();

  /**
   * Enabling loads the profile from the server again.
   */
  void setEnabled(boolean pEnabled);
}
