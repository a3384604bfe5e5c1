package de.torvatec.android.remote.communication.statistics;

/**
 * Loads the trip statistics of the selected vehicle; results go out as the LastTrip, AllTrips and
 * StatisticsReset broadcasts of RemoteBroadcaster.
 */
public interface TripStatistics {

    /**
     * Same as fetchLastTrip(false)
     */
    void refresh();

    /**
     * Posts the stored last trip and loads it from the server when forced or nothing is stored.
     */
    void fetchLastTrip(boolean force);

    /**
     * Same as fetchAllTrips(false)
     */
    void fetchAllTrips();

    /**
     * Like fetchLastTrip, but for the all-trips statistics: posts what is stored and asks the
     * server when forced or when nothing is stored.
     */
    void fetchAllTrips(boolean force);

    /**
     * The StatisticsReset broadcast tells whether the reset went through; without a selected
     * vehicle it reports failure.
     */
    void resetStatistics();

    /**
     * Ends the requests that are running.
     */
    void clearListeners();

    /**
     * A disabled communication sends no requests; enabling it loads both statistics.
     */
    void setEnabled(boolean enabled);

    /**
     * While refreshing, the next loads go to the server even when statistics are stored.
     */
    void setRefreshing(boolean refreshing);

    /**
     * Requests are only sent while running.
     */
    void setRunning(boolean running);
}
