/*
 * Single no-argument callback interface whose implementers supply performAction.
 */
package com.torvatec.remote.remotecontrol.ui;

public interface ActionCallback {
    void performAction();
}
