/*
 * Gson wrapper that reads the "vehicles" array of a JSON object into a list of
 * VehicleList.Vehicle.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.SerializedName;

import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of vehicles.
 */
public class VehicleCollection {
    /**
     * Starts empty, so a payload without "vehicles" gives an empty list; getVehicles returns this
     * same list instance.
     */
    @SerializedName("vehicles")
    public List<VehicleList.Vehicle> vehicles = new ArrayList<>();

    public List<VehicleList.Vehicle> getVehicles() {
        return vehicles;
    }
}
