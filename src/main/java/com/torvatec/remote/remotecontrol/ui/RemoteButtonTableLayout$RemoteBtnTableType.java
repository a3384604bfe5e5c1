package com.torvatec.remote.remotecontrol.ui;

/**
 * Layout kinds for the remote button table; BIG_TOP and BIG_BOTTOM tell which row holds the single
 * wide button.
 */
enum RemoteButtonTableLayout$RemoteBtnTableType
{
    FOUR_BUTTONS,
    THREE_BUTTONS_BIG_TOP,
    THREE_BUTTONS_BIG_BOTTOM,
    TWO_BUTTONS,
    ONE_BUTTON,
    INVALID
}
