/*
 * Lets a caller pass a VehicleStatusListener to getInstance or addListener while overriding only
 * onStatusUpdated or only onError; the other callback then does nothing.
 */
package de.torvatec.android.remote.communication.vehiclestatus;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.VehicleStatus;

/**
 * Ignores every callback; subclasses override the ones they need.
 */
public class VehicleStatusListenerAdapter implements VehicleStatusListener {

    @Override
    public void onStatusUpdated(VehicleStatus status, boolean fromCache) {
    }

    @Override
    public void onError(CommunicationError error) {
    }
}
