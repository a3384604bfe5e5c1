package de.torvatec.android.remote.communication.vehiclestatus;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.VehicleStatus;

/**
 * Receives the status of the selected vehicle.
 */
public interface VehicleStatusListener {

    /**
     * @param fromCache true for the stored status, which a status from the server follows when one
     *                  was requested
     */
    void onStatusUpdated(VehicleStatus status, boolean fromCache);

    /**
     * Called on the handler's thread, also with an "offline" error when the connection drops.
     */
    void onError(CommunicationError error);
}
