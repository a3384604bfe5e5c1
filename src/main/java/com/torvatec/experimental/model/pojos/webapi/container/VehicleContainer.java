/*
 * Gson wrapper that reads a single VehicleList.Vehicle from the "vehicle" key of a JSON object
 * into a public field marked @Expose.
 */
package com.torvatec.experimental.model.pojos.webapi.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.torvatec.android.remote.model.dto.VehicleList;

public class VehicleContainer {
    @Expose
    @SerializedName("vehicle")
    public VehicleList.Vehicle vehicle;
}
