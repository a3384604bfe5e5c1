package com.torvatec.remote.remotecontrol.ui;

/**
 * Callback fired when something changes, with no details passed.
 */
public interface ProfileChangeListener
{
    void onChange();
}
