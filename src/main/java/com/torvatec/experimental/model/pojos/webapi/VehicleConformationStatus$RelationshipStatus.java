package com.torvatec.experimental.model.pojos.webapi;

/**
 * Whether the link between the account and a vehicle has been confirmed.
 */
public enum VehicleConformationStatus$RelationshipStatus {
    CONFIRMED, UNCONFIRMED
}
