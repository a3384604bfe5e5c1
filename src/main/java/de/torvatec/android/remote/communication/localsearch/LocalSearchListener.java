/*
 * Callbacks that the local search notify tasks deliver through the handler.
 */
package de.torvatec.android.remote.communication.localsearch;

public interface LocalSearchListener
{

    void onStarted();

    void onError(String searchTerm);

    void onFailure();

    void onLogout();

}
