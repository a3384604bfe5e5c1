/*
 * Type for the listeners of ListenerCommunication, adding nothing to ErrorListener.
 */
package de.torvatec.android.remote.communication.listener;

import de.torvatec.android.remote.communication.common.ErrorListener;

public interface StatusListener extends ErrorListener {
}
