/*
 * Keeps one shared instance that holds status listeners and forwards each error to every listener
 * through a ListenerStatusNotifier posted on the handler. It defines no request methods of its
 * own. refresh drops all listeners and then interrupts the tracked threads and runs cleanup
 * through stopAll.
 */
package de.torvatec.android.remote.communication.listener;

import android.content.Context;

import com.google.gson.Gson;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerCommunication extends SslBaseHttpCommunication implements ListenerRegistry {
    private static ListenerCommunication instance;
    private final Gson gson = new Gson();
    private final List<StatusListener> listeners = new ArrayList();

    private ListenerCommunication(Context context) {
        super(context);
        // Uses the same one-second update gap as the charging station communication.
        setMinUpdateDelta(1000L);
    }

    public static ListenerCommunication getInstance(Context context, StatusListener listener) {
        if(instance == null) {
            // The first call must come from the main thread, because the base constructor checks
            // for it.
            instance = new ListenerCommunication(context);
        }

        if(listener != null) {
            instance.addListener(listener);
        }

        return instance;
    }

    protected void onConnectivityChanged(boolean connected) {
        if(!connected) {
            this.notifyOffline();
        }

    }

    private void notifyOffline() {
        this.notifyError(new CommunicationError("offline", "unknown"));
    }

    public void onCommunicationError(String errorId, Exception ex) {
        this.notifyError(new CommunicationError(errorId, ex.getMessage()));
    }

    protected void notifyError(CommunicationError error) {
        if(this.listeners != null) {
            synchronized(this.listeners) {
                Iterator iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    StatusListener listener = (StatusListener)iterator.next();
                    this.getHandler().post(new ListenerStatusNotifier(this, listener, error));
                }
            }
        }

    }

    public void addListener(StatusListener listener) {
        if(!this.listContains(this.listeners, listener)) {
            this.listeners.add(listener);
        }

    }

    public void refresh() {
        // Listeners are cleared first, so errors raised by the interrupted requests afterwards
        // find no listener.
        this.listeners.clear();
        this.stopAll();
    }
}
