package de.torvatec.android.remote.communication.vehiclestatus;

/**
 * Loads the status of the selected vehicle and hands it to the registered listeners.
 */
public interface VehicleStatusPoller {

    void addListener(VehicleStatusListener listener);

    /**
     * Removing a listener that was never added does nothing.
     */
    void removeListener(VehicleStatusListener listener);

    /**
     * Posts the stored status and asks the server again once the update interval has passed.
     */
    void refresh();

    /**
     * @param forceNet asks the server even within the update interval
     * @param lat      latitude of the device, null when unknown
     * @param lon      longitude of the device, null when unknown
     */
    void refreshAt(boolean forceNet, Double lat, Double lon);

    /**
     * A disabled poller sends no requests; enabling it requests the status from the server.
     */
    void setEnabled(boolean enabled);

    /**
     * Drops every listener and ends running requests; later statuses reach only listeners added
     * afterwards.
     */
    void stop();
}
