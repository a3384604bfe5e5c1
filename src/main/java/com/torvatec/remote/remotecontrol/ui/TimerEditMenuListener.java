/*
 * Lets the hosting activity receive the fragment's edit menu toggles.
 */
package com.torvatec.remote.remotecontrol.ui;

public interface TimerEditMenuListener {
    void setEditMenuEnabled(boolean enable);
}
