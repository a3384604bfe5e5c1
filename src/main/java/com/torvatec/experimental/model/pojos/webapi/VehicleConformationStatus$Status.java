package com.torvatec.experimental.model.pojos.webapi;

/**
 * Shared by the remote service status and the connectivity status.
 */
public enum VehicleConformationStatus$Status {
    ACTIVE, INACTIVE
}
