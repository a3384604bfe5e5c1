/*
 * Carries one error to one listener as a Runnable that RangeSpiderCommunication.notifyError posts
 * to its handler. When run, it passes the communication's handler, the listener and the error to
 * ListenerDispatcher.dispatchErrorResponse.
 */
package de.torvatec.android.remote.communication.rangespider;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;

class ErrorNotifier implements Runnable {

    final RangeSpiderCommunication communication;
    final SessionListener listener;
    final CommunicationError error;

    ErrorNotifier(RangeSpiderCommunication communication, SessionListener listener, CommunicationError error) {
        this.communication = communication;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        ListenerDispatcher.dispatchErrorResponse(communication.getHandler(), listener, error);
    }

}
