/*
 * Callback contract through which a CommunicationError is handed to an implementer.
 */
package de.torvatec.android.remote.communication.common;

public interface ErrorListener {
    void addListener(CommunicationError error);
}
