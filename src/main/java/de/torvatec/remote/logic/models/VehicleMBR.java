package de.torvatec.remote.logic.models;

import com.torvatec.experimental.model.pojos.webapi.VehicleConformationStatus;

import de.torvatec.android.remote.model.dto.VehicleList;

/**
 * A vehicle of the account together with the state of its relationship to the account.
 */
public class VehicleMBR extends VehicleList.Vehicle {

    private VehicleConformationStatus conformationStatus;

    public VehicleMBR(VehicleList.Vehicle vehicle, VehicleConformationStatus conformationStatus) {
        super(vehicle);
        this.conformationStatus = conformationStatus;
    }

    /**
     * Takes the new vehicle data and keeps the relationship of the entry it replaces.
     */
    public VehicleMBR(VehicleList.Vehicle vehicle, VehicleMBR previous) {
        // Throws NullPointerException when previous is null.
        this(vehicle, previous.conformationStatus);
    }

    /**
     * Remote services count as activated when none of them is reported NOT_ACTIVATED.
     */
    public static boolean hasRemoteServicesActivated(VehicleList.Vehicle vehicle) {
        return !vehicle.isAnyRsNotActivated();
    }

    public boolean hasRemoteServicesActivated() {
        return hasRemoteServicesActivated(this);
    }

    public VehicleConformationStatus.RelationshipStatus getConformationStatus() {
        // Throws NullPointerException when this entry was built with a null status.
        return conformationStatus.getRelationshipStatus();
    }

    public VehicleList.Vehicle getVehicle() {
        // Builds a plain Vehicle so callers get the base type rather than this subclass with its
        // relationship.
        return new VehicleList.Vehicle(this);
    }
}
