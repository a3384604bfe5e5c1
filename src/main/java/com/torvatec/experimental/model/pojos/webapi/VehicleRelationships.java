/*
 * Gson wrapper that reads the relationship array into a list of VehicleConformationStatus entries.
 */
package com.torvatec.experimental.model.pojos.webapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleRelationships {

    /**
     * The JSON key is the singular "vehicleRelationship", while the field name is plural. The list
     * starts empty, and the getter returns this same instance.
     */
    @Expose
    @SerializedName("vehicleRelationship")
    private List<VehicleConformationStatus> vehicleRelationships = new ArrayList<>();

    public List<VehicleConformationStatus> getVehicleRelationships() {
        return vehicleRelationships;
    }

}
