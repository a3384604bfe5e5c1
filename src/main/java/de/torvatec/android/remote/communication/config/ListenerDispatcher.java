/*
 * Posts an error to a listener as a Runnable on the given Handler, so the call runs on that
 * handler's looper thread after the caller returns; dispatchErrorResponse only forwards to
 * postListenerCallback.
 */
package de.torvatec.android.remote.communication.config;

import android.os.Handler;
import android.os.Looper;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.ErrorListener;

/**
 * Hands errors to listeners on the thread of a communication's handler.
 */
public class ListenerDispatcher {

    /**
     * A thread without a looper gets null from myLooper and so false here.
     */
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postListenerCallback(Handler handler, final ErrorListener listener, final CommunicationError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.addListener(error);
            }
        });
    }

    public static void dispatchErrorResponse(Handler handler, ErrorListener listener, CommunicationError error) {
        postListenerCallback(handler, listener, error);
    }
}
