package de.torvatec.remote.logic.models;

import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicles of the logged-in account, each with its relationship to the account.
 */
public class AccountData {

    private final List<VehicleMBR> vehicles = new ArrayList<>();

    public void addVehicle(VehicleMBR vehicle) {
        vehicles.add(vehicle);
    }

    public List<VehicleMBR> getVehicles() {
        // Returns the live list, not a copy, so changes made by callers show in this account.
        return vehicles;
    }

    /**
     * The vehicles as plain vehicle objects, without their relationship.
     */
    public List<VehicleList.Vehicle> getVehicleDtos() {
        // Each element comes from getVehicle as a new plain Vehicle rather than the stored
        // VehicleMBR.
        List<VehicleList.Vehicle> dtos = new ArrayList<>();
        for (VehicleMBR vehicle : vehicles) {
            dtos.add(vehicle.getVehicle());
        }
        return dtos;
    }

    public VehicleList getVehicleListResponse() {
        return new VehicleList(getVehicleDtos());
    }
}
