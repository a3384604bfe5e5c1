package com.torvatec.remote.remotecontrol.ui;

/**
 * Callback fired when a remote button whose service is not activated is clicked.
 */
public interface ProfileChangeListener
{
    void onInactiveButtonClicked();
}
