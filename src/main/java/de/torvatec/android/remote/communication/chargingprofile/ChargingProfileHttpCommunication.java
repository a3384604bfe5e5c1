/*
 * Loads the selected vehicle's charging profile over HTTPS and fans it out to registered
 * listeners. One shared instance from getInstance holds the listener list and the loadingProfile
 * flag. requestProfile hands executeThread a new Thread running a FetchProfileTask, which posts
 * the cached profile and then any network result through postProfile. postProfile queues a
 * NotifyListenersTask on the handler. A connectivity loss during a load reaches every listener
 * through the handler as a CommunicationError.
 */
package de.torvatec.android.remote.communication.chargingprofile;

import android.content.Context;

import com.google.gson.Gson;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;

import java.util.ArrayList;
import java.util.List;

public class ChargingProfileHttpCommunication extends SslBaseHttpCommunication implements ChargingProfileCommunication {

  private static ChargingProfileHttpCommunication instance;

  /**
   * True while a charging profile request is running.
   */
  boolean loadingProfile;
  private boolean online;

  /**
   * Package-visible so NotifyListenersTask can iterate it while holding its lock.
   */
  List<ChargingProfileListener> listeners;
  Gson gson;

  private ChargingProfileHttpCommunication(final Context pContext) {
    super(pContext);

    loadingProfile = false;
    listeners = new ArrayList<ChargingProfileListener>();

    gson = new Gson();
  }

  /**
   * The context matters only on the first call, and a non-null listener is added on every call
   * through addListener's duplicate check.
   */
  public static ChargingProfileHttpCommunication getInstance(final Context pContext, final ChargingProfileListener pListener) {
    if (instance == null) {
      instance = new ChargingProfileHttpCommunication(pContext);
    }
    if (pListener != null) {
      instance.addListener(pListener);
    }
    return instance;
  }

  /**
   * Loads the charging profile.
   * 
   * @param pForce if force = true, cached data will be ignored.
   */
  @Override
  public void requestProfile(final boolean pForce) {
    StateManager stateManager = StateManager.getInstance(getContext());

    // started async...
    executeThread(new Thread(new FetchProfileTask(this, stateManager, pForce), "Request ChargingProfile thread"));
  }

  /**
   * Stops the charging profile updater.
   */
  @Override
  public void stop() {
    // The flag is cleared along with the listeners, so a connectivity drop after stop raises no
    // offline error.
    loadingProfile = false;
    listeners.clear();
    stopAll();
  }

  /**
   * Adds a listener that gets updated with the current charging profile.
   * 
   * @param pListener the listener.
   */
  @Override
  public void addListener(final ChargingProfileListener pListener) {
    if (listContains(listeners, pListener) == false) {
      listeners.add(pListener);
    }
  }

  /**
   * Removes a listener that was added with addListener.
   * 
   * @param pListener the listener.
   */
  @Override
  public void removeListener(final ChargingProfileListener pListener) {
    // Loops until listContains is false, so every occurrence is removed; an absent listener is a
    // no-op.
    while (listContains(listeners, pListener)) {
      listeners.remove(pListener);
    }
  }

  @Override
  protected void onConnectivityChanged(final boolean pConnected) {
    // Offline is reported only while a load runs; a disconnect while idle just updates online.
    if (pConnected == false && loadingProfile) {
      notifyOffline();
    }
    online = pConnected;
  }

  @Override
  public void onCommunicationError(final String pFunction, final Exception pException) {

  }

  /**
   * Null profiles are dropped; otherwise notification is deferred to the handler, so listeners run
   * on its thread rather than the fetch thread.
   */
  void postProfile(final ChargingProfile pProfile, final boolean pIsProfileFromCache) {
    if (pProfile != null && listeners != null) {
      getHandler().post(new NotifyListenersTask(this, pProfile, pIsProfileFromCache));
    }
  }

  private void notifyOffline() {
    notifyError(new CommunicationError("offline", "unknown"));
  }

  @Override
  protected void notifyError(final CommunicationError pError) {
    for (ChargingProfileListener listener : listeners) {
      ListenerDispatcher.postListenerCallback(getHandler(), listener, pError);
    }
  }

  @Override
  public void refresh() {
    requestProfile(false);
  }

  /**
   * Disabling does nothing; enabling forces a network fetch, whereas refresh lets the update
   * timing decide.
   */
  @Override
  public void setEnabled(final boolean pEnabled) {
    if (pEnabled) {
      requestProfile(true);
    }
  }
}
