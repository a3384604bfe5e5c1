package de.torvatec.android.remote.communication.localsearch;

public interface LocalSearchService
{
    /**
     * Start a Local Search request. Response will be available via dataManager
     */
    void startSearch(double latitude, double longitude, double radius, String searchTerm, int maxResults);

    /**
     * Clear all listeners and reset the communication.
     */
    void refresh();

    /**
     * Removes every occurrence of the listener, not just the first.
     */
    void removeListener(LocalSearchListener listener);
}
