/*
 * Pairs one StatusListener with one error from ListenerCommunication. When the handler runs it, it
 * passes both, with that handler, to ListenerDispatcher; one instance is posted per listener.
 */
package de.torvatec.android.remote.communication.listener;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;

class ListenerStatusNotifier implements Runnable {
    final ListenerCommunication communication;
    final StatusListener listener;
    final CommunicationError status;

    ListenerStatusNotifier(ListenerCommunication communication, StatusListener listener, CommunicationError status) {
        this.communication = communication;
        this.listener = listener;
        this.status = status;
    }

    public void run() {
        ListenerDispatcher.postListenerCallback(this.communication.getHandler(), this.listener, this.status);
    }
}
