/*
 * Callback contract with one method for a changed status and one for a cleared status.
 */
package com.torvatec.remote.vehiclestatus.ui;

public interface StatusListener {

    void onStatusChanged();

    void onStatusCleared();

}
