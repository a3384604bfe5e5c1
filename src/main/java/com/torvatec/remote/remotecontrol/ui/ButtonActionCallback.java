package com.torvatec.remote.remotecontrol.ui;

/**
 * Receives the press, release and confirmed long press of a remote button.
 */
public interface ButtonActionCallback extends RemoteButtonCallback
{
}
