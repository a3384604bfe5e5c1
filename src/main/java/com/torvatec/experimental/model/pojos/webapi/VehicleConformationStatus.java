/*
 * Gson model of one vehicle's relationship entry, as listed in VehicleRelationships. Each entry
 * holds a vin, a registration number, a relationship status, and ACTIVE or INACTIVE statuses for
 * remote service and connectivity. Every field carries @Expose, so it still maps when Gson is
 * built to exclude fields without that annotation.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleConformationStatus {

    @Expose
    @SerializedName("vin")
    private String vin;

    @Expose
    @SerializedName("registrationNumber")
    private String registrationNumber;

    /**
     * Both setRelationshipStatus and setRelationshipStatusValue write this field, so whichever
     * runs last decides its value.
     */
    @Expose
    @SerializedName("relationshipStatus")
    private VehicleConformationStatus.RelationshipStatus relationshipStatus;

    @Expose
    @SerializedName("remoteServiceStatus")
    private VehicleConformationStatus.Status remoteServiceStatus;

    @Expose
    @SerializedName("connectivityStatus")
    private VehicleConformationStatus.Status connectivityStatus;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public VehicleConformationStatus.RelationshipStatus getRelationshipStatus() {
        return relationshipStatus;
    }

    public void setRelationshipStatus(VehicleConformationStatus.RelationshipStatus relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRelationshipStatusValue(VehicleConformationStatus.RelationshipStatus relationshipStatus) {
        this.relationshipStatus = relationshipStatus;
    }

    public void setRemoteServiceStatus(VehicleConformationStatus.Status remoteServiceStatus) {
        this.remoteServiceStatus = remoteServiceStatus;
    }

    public void setConnectivityStatus(VehicleConformationStatus.Status connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

/**
 * Constants are matched by exact name, so a "relationshipStatus" string other than CONFIRMED or
 * UNCONFIRMED deserializes to null.
 */
public static enum RelationshipStatus {
    CONFIRMED, UNCONFIRMED
}

/**
 * Shared by remoteServiceStatus and connectivityStatus. "ACTIVE" maps to ACTIVE, while "active"
 * matches neither constant and gives null.
 */
public static enum Status {
    ACTIVE, INACTIVE
}
}
