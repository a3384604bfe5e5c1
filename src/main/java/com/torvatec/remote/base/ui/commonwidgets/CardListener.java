package com.torvatec.remote.base.ui.commonwidgets;

/**
 * Listener a status page hands its cards to.
 */
public interface CardListener {
}
