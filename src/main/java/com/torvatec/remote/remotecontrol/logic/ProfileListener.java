/*
 * Callback told, without arguments, that ChargingProfileService's profile changed.
 */
package com.torvatec.remote.remotecontrol.logic;

public interface ProfileListener {
    void onProfileChanged();
}
