/*
 * Exposes refresh, which ListenerCommunication implements by dropping its listeners and stopping
 * its threads.
 */
package de.torvatec.android.remote.communication.listener;

public interface ListenerRegistry {
    void refresh();
}
