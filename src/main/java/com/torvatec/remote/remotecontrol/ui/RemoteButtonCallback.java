package com.torvatec.remote.remotecontrol.ui;

/**
 * Notified when a remote button press starts, when it is released before a long press fires, and
 * when a long press completes.
 */
public interface RemoteButtonCallback
{
    void onActionStart();
    void onActionEnd();
    void onLongPressConfirmed();
}
